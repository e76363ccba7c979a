/*
 * Shows a digit-coin channel and, on every edit of the amount field, stores the raw text on the
 * channel object and shows the estimated coin count at the channel's rate. The hint combines the
 * localized amount prompt with the currency symbol from the arguments.
 */
package com.example.obs.player.ui.fragment.mine.recharge.channel

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import com.example.obs.player.R
import com.example.obs.player.model.PayChannelData
import com.example.obs.player.utils.languageString
import com.example.obs.player.utils.parseFormattedNumberToBigDecimal
import java.math.BigDecimal
import java.math.RoundingMode

/** The digit-coin form: the amount in the currency (kept in the channel's inputAmount) and the coins it makes at the channel's rate. */
class RechargeDigitCoinFragment : Fragment(R.layout.fragment_recharge_channel) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pay = requireArguments().getSerializable("payChannel") as PayChannelData
        val rate = view.findViewById<TextView>(R.id.tvRate)!!
        view.findViewById<TextView>(R.id.tvName)!!.text = pay.name
        val hint = languageString("pay.recharge.amount.hint") + " (" + requireArguments().getString("currencySymbol") + ")"
        view.findViewById<EditText>(R.id.etAmount)!!.run {
            this.hint = hint
            doAfterTextChanged {
                // inputAmount keeps the raw text, separators included, and is written before
                // parsing, so it changes even when the text does not parse.
                pay.inputAmount = it.toString()
                val amount = runCatching { parseFormattedNumberToBigDecimal(pay.inputAmount) }.getOrDefault(BigDecimal.ZERO)
                // Coins are amount divided by rate, cut down to 6 decimals, with trailing zeros
                // stripped. For example, 100 at rate 7 gives 14.285714, and 70 at rate 7 gives 10.
                // Text that does not parse counts as zero.
                rate.text = "≈ " + amount.divide(BigDecimal(pay.rate), 6, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + " " + pay.name
            }
        }
    }
}
