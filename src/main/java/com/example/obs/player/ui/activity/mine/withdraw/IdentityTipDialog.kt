/*
 * Returns a setup callback for an identity-verification tip dialog shown while confirming a
 * withdrawal. Verifying opens ActivitiesActivity on the member auth URL, carrying the status, a
 * fixed withdraw origin, the currency code and the real name, then dismisses the dialog. Cancel
 * and close both dismiss the dialog and also finish the confirmation activity.
 */
package com.example.obs.player.ui.activity.mine.withdraw

import com.drake.serialize.intent.openActivity
import com.example.obs.player.databinding.DialogTipBinding
import com.example.obs.player.model.IdentityCheckModel
import com.example.obs.player.ui.activity.live.ActivitiesActivity
import com.example.obs.player.ui.dialog.base.TipDialog
import com.example.obs.player.ui.dialog.base.dismiss
import com.example.obs.player.utils.languageString

internal fun identityTipDialog(
    activity: DCWithdrawalConfirmActivity,
    identityCheck: IdentityCheckModel
): (DialogTipBinding, TipDialog) -> Unit {
    return { binding, dialog ->
        binding.dialog?.setCancelable(false)
        binding.dialog?.setCanceledOnTouchOutside(false)
        binding.title.languageString("identity.verification")
        binding.message.languageString("transaction.requires.identity.verification")
        binding.negative.languageString("common.cancel")
        binding.positive.languageString("verify.now")
        binding.positive.setOnClickListener {
            // With status 1 and currency USD this gives
            // memberAuthUrl?status=1&from=withdraw&currencyCode=USD.
            val url =
                "${identityCheck.memberAuthUrl}?status=${identityCheck.status}&from=withdraw&currencyCode=${activity.model.currencyCode}"
            activity.openActivity<ActivitiesActivity>(
                "url" to url,
                "realName" to identityCheck.realName
            )
            binding.dismiss()
        }
        binding.negative.setOnClickListener {
            // The dialog is dismissed before its host activity is finished.
            binding.dismiss()
            activity.finish()
        }
        binding.imgClose.setOnClickListener {
            binding.dismiss()
            activity.finish()
        }
    }
}
