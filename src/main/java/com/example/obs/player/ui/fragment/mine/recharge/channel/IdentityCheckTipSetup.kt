/*
 * Fills a tip dialog that asks for identity verification before a recharge, as a function object
 * that the dialog code calls with its binding and the dialog itself. The positive button opens
 * ActivitiesActivity with a built verification URL and the real name from IdentityCheckModel, then
 * dismisses the dialog. Cancel and the close icon both dismiss the dialog and finish the hosting
 * activity, so the user leaves the recharge screen.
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

class IdentityCheckTipSetup(
    private val fragment: RechargeFragment03,
    private val model: IdentityCheckModel,
) : (DialogTipBinding, TipDialog) -> Unit {

    override fun invoke(binding: DialogTipBinding, dialog: TipDialog) {
        // Cancelling and dismissing by an outside touch are both switched off. If the binding
        // carries no dialog, the safe calls skip both settings.
        binding.dialog?.setCancelable(false)
        binding.dialog?.setCanceledOnTouchOutside(false)
        binding.title.languageString("identity.verification")
        binding.message.languageString("transaction.requires.identity.verification")
        binding.negative.languageString("common.cancel")
        binding.positive.languageString("verify.now")


        binding.positive.setOnClickListener {
            // Status, source and currency are appended as query parameters, e.g. status 1 and
            // currency INR give "?status=1&from=recharge&currencyCode=INR".
            val params = arrayOf<Pair<String, Any?>>(
                "url" to "${model.memberAuthUrl}?status=${model.status}&from=recharge&currencyCode=${fragment.currencyUnit}",
                "realName" to model.realName
            )
            // Without a context an empty intent is started
            val intent = fragment.context?.let { context ->
                Intent(context, ActivitiesActivity::class.java).apply {
                    if (params.isNotEmpty()) putExtras(*params)
                }
            } ?: Intent()
            fragment.startActivity(intent)
            binding.dismiss()
        }
        binding.negative.setOnClickListener {
            binding.dismiss()
            // Because activity is nullable, a detached fragment only dismisses the dialog and
            // finishes nothing.
            fragment.activity?.finish()
        }

        binding.imgClose.setOnClickListener {
            binding.dismiss()
            fragment.activity?.finish()
        }

    }

}
