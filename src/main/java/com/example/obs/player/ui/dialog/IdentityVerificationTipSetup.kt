/*
 * Sets up the shared tip dialog that asks the user to verify their identity. It loads the
 * localised texts, allows the dialog to close only through its buttons, and wires those buttons.
 * Verify opens the member auth page in ActivitiesActivity, while cancel and close both end the
 * screen that hosts the withdrawal dialog.
 */
package com.example.obs.player.ui.dialog

import android.content.Intent
import com.drake.serialize.intent.putExtras
import com.example.obs.player.databinding.DialogTipBinding
import com.example.obs.player.model.IdentityCheckModel
import com.example.obs.player.ui.activity.live.ActivitiesActivity
import com.example.obs.player.ui.dialog.base.TipDialog
import com.example.obs.player.ui.dialog.base.dismiss
import com.example.obs.player.utils.languageString

class IdentityVerificationTipSetup(private val dialog: WithdrawalVerificationDialog,
                                   private val identityCheck: IdentityCheckModel,
                                   private var currencyCode: String):(DialogTipBinding, TipDialog) -> Unit {
    override fun invoke(binding: DialogTipBinding, tip: TipDialog) {
        // Back presses and outside taps are ignored, so one of the three buttons decides the
        // outcome.
        binding.dialog?.setCancelable(false)
        binding.dialog?.setCanceledOnTouchOutside(false)
        binding.title.languageString("identity.verification")
        binding.message.languageString("transaction.requires.identity.verification")
        binding.negative.languageString("common.cancel")
        binding.positive.languageString("verify.now")
        binding.positive.setOnClickListener {
            val context = dialog.context
            // Without a context an empty intent is started
            val intent = if (context != null) {
                // The query string carries status, a fixed "from=withdraw" and the currency code,
                // e.g. "...?status=0&from=withdraw&currencyCode=USD"; realName is passed
                // separately.
                Intent(context, ActivitiesActivity::class.java).putExtras("url" to "${identityCheck.memberAuthUrl}?status=${identityCheck.status}&from=withdraw&currencyCode=${currencyCode}", "realName" to identityCheck.realName)
            } else {
                Intent()
            }
            dialog.startActivity(intent)
            // Only the tip closes here; unlike cancel and close, this path does not finish the
            // host activity.
            binding.dismiss()
        }
        binding.negative.setOnClickListener {
            binding.dismiss()
            // Declining verification leaves the withdrawal flow by finishing the host activity, if
            // the dialog is still attached to one.
            dialog.activity?.finish()
        }
        binding.imgClose.setOnClickListener {
            binding.dismiss()
            dialog.activity?.finish()
        }
    }
}
