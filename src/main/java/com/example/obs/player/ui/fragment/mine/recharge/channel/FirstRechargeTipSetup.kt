/*
 * Fills a non-cancelable tip dialog through a function object that the dialog code calls with its
 * binding and the dialog itself. It logs a recharge tracking event and sets localized title,
 * message and button texts. The positive button then dismisses the dialog, opens
 * RechargeResultActivity and finishes the hosting activity.
 */
package com.example.obs.player.ui.fragment.mine.recharge.channel

import android.content.Intent
import android.graphics.Typeface
import com.example.obs.player.databinding.DialogTipBinding
import com.example.obs.player.ui.activity.mine.recharge.RechargeResultActivity
import com.example.obs.player.ui.dialog.base.TipDialog
import com.example.obs.player.ui.dialog.base.dismiss
import com.example.obs.player.ui.dialog.base.setCancelable
import com.example.obs.player.utils.EventTrackingHubUtil
import com.example.obs.player.utils.languageString

class FirstRechargeTipSetup(
    private val fragment: RechargeFragment03,
) : (DialogTipBinding, TipDialog) -> Unit {

    override fun invoke(binding: DialogTipBinding, dialog: TipDialog) {
        EventTrackingHubUtil.trackRecharge()
        binding.setCancelable(false)
        binding.title.languageString("alert.impHint")
        binding.message.languageString("pay.recharge.first.hint")
        binding.negative.languageString("pay.recharge.no")
        // The default typeface replaces whatever the layout sets for both buttons.
        binding.negative.typeface = Typeface.DEFAULT
        binding.positive.languageString("pay.recharge.finish")
        binding.positive.typeface = Typeface.DEFAULT

        binding.positive.setOnClickListener {
            binding.dismiss()
            // Without a context an empty intent is started
            val intent = fragment.context?.let { context ->
                Intent(context, RechargeResultActivity::class.java)
            } ?: Intent()
            fragment.startActivity(intent)
            // requireActivity throws IllegalStateException if the fragment is already detached at
            // this point.
            fragment.requireActivity().finish()
        }

    }

}
