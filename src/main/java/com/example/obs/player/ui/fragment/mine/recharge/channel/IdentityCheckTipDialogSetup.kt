/*
 * Configures a tip dialog that asks for identity verification before a transaction. The positive
 * button opens ActivitiesActivity with a verification url built from the IdentityCheckModel and
 * the fragment's currency, plus the realName extra, and then dismisses the dialog. Cancel and
 * close both dismiss the dialog and finish the host activity, so declining leaves the screen.
 */
package com.example.obs.player.ui.fragment.mine.recharge.channel

import android.content.Intent
import com.drake.serialize.intent.putExtras
import com.example.obs.player.databinding.DialogTipBinding
import com.example.obs.player.model.IdentityCheckModel
import com.example.obs.player.ui.activity.live.ActivitiesActivity
import com.example.obs.player.ui.dialog.base.TipDialog
import com.example.obs.player.ui.dialog.base.dismiss
import com.example.obs.player.utils.languageString

class IdentityCheckTipDialogSetup(
    private val fragment: RechargeFragment01,
    private val identityCheck: IdentityCheckModel
) : (DialogTipBinding, TipDialog) -> Unit {
    override fun invoke(binding: DialogTipBinding, dialog: TipDialog) {
        // Both cancel routes are turned off, so the dialog can only be left through its buttons,
        // and each button takes an explicit action.
        binding.dialog?.setCancelable(false)
        binding.dialog?.setCanceledOnTouchOutside(false)
        binding.title.languageString("identity.verification")
        binding.message.languageString("transaction.requires.identity.verification")
        binding.negative.languageString("common.cancel")
        binding.positive.languageString("verify.now")
        binding.positive.setOnClickListener {
            // Example: with status 2 and currency USD, the url is memberAuthUrl +
            // "?status=2&from=recharge&currencyCode=USD".
            val params = arrayOf<Pair<String, Any?>>(
                "url" to "${identityCheck.memberAuthUrl}?status=${identityCheck.status}&from=recharge&currencyCode=${fragment.currencyUnit}",
                "realName" to identityCheck.realName
            )
            val context = fragment.context
            fragment.startActivity(
                if (context != null) {
                    Intent(context, ActivitiesActivity::class.java).apply { putExtras(*params) }
                } else {
                    // With no attached context, an empty Intent is started instead, carrying none
                    // of the extras.
                    Intent()
                }
            )
            binding.dismiss()
        }
        binding.negative.setOnClickListener {
            binding.dismiss()
            fragment.activity?.finish()
        }
        // The close icon does exactly what cancel does.
        binding.imgClose.setOnClickListener {
            binding.dismiss()
            fragment.activity?.finish()
        }
    }
}
