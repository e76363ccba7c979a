package com.example.obs.player.base

import android.content.Intent
import androidx.fragment.app.Fragment
import com.example.obs.player.ui.activity.mine.recharge.RechargeActivity
import com.example.obs.player.ui.dialog.base.TipDialog
import com.example.obs.player.utils.languageString

/** A plain fragment, with the prompt to recharge when the balance falls short. */
open class BaseFragment : Fragment() {
    /** The balance is not enough: offers the recharge screen. */
    fun showRechargeDialog() {
        val context = context ?: return
        TipDialog(context).apply {
            show()
            binding.message.text = languageString("live.balance.not.enough")
            binding.positive.text = languageString("common.recharge")
            binding.positive.setOnClickListener {
                dismiss()
                startActivity(Intent(context, RechargeActivity::class.java))
            }
        }
    }
}
