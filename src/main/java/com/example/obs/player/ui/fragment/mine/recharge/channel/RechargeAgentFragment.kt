/*
 * Shows an agent recharge channel, read from the fragment's arguments, without an input: its name,
 * and the currency symbol followed by the channel's allowed range. It reuses the generic channel
 * layout and hides its amount field.
 */
package com.example.obs.player.ui.fragment.mine.recharge.channel

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.example.obs.player.R
import com.example.obs.player.model.PayChannelData

/** The agent form: the pay channel and the range that its agent takes. */
class RechargeAgentFragment : Fragment(R.layout.fragment_recharge_channel) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pay = requireArguments().getSerializable("payChannel") as PayChannelData
        view.findViewById<TextView>(R.id.tvName)!!.text = pay.name
        // For example, symbol "$" with min "10" and max "500" gives "$ " followed by rangeText's
        // wording of 10 and 500.
        view.findViewById<TextView>(R.id.tvRate)!!.text = requireArguments().getString("currencySymbol") + " " + rangeText(pay.minAmount, pay.maxAmount)
        view.findViewById<View>(R.id.etAmount)!!.isVisible = false
    }
}
