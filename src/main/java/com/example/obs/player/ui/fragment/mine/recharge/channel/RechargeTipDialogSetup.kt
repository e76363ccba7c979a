/*
 * Configures a recharge hint dialog and records a recharge tracking event as soon as the dialog is
 * set up. The positive button dismisses the dialog, opens RechargeResultActivity and finishes the
 * host activity. No click handler is set here for the negative button.
 */
package com.example.obs.player.ui.fragment.mine.recharge.channel

import android.content.Intent
import com.example.obs.player.databinding.DialogTipBinding
import com.example.obs.player.ui.activity.mine.recharge.RechargeResultActivity
import com.example.obs.player.ui.dialog.base.TipDialog
import com.example.obs.player.ui.dialog.base.dismiss
import com.example.obs.player.utils.EventTrackingHubUtil
import com.example.obs.player.utils.languageString

class RechargeTipDialogSetup(private val fragment: RechargeFragment01) :
    (DialogTipBinding, TipDialog) -> Unit {
    override fun invoke(binding: DialogTipBinding, dialog: TipDialog) {
        // Tracking fires on every invocation of this setup, before the user chooses anything.
        EventTrackingHubUtil.trackRecharge()
        binding.title.languageString("alert.impHint")
        binding.message.languageString("pay.bank.first.hint")
        binding.negative.languageString("pay.recharge.no")
        binding.positive.languageString("pay.recharge.finish")
        binding.positive.setOnClickListener {
            binding.dismiss()
            // Falls back to an empty intent when the fragment is detached
            val context = fragment.context
            fragment.startActivity(
                if (context != null) Intent(context, RechargeResultActivity::class.java) else Intent()
            )
            // Finishing the host activity closes the recharge screen once the result screen has
            // been launched.
            fragment.requireActivity().finish()
        }
    }
}
