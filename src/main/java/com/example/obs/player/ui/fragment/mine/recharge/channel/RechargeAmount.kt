package com.example.obs.player.ui.fragment.mine.recharge.channel

import android.widget.TextView
import androidx.core.view.isVisible
import com.example.obs.player.utils.languageString
import com.example.obs.player.utils.parseFormattedNumberToBigDecimal
import java.math.BigDecimal

/** The channel's range as the app words it ("pay.channel.hint.format"). */
internal fun rangeText(min: String, max: String) = String.format(languageString("pay.channel.hint.format"), min, max)

/** Whether the amount typed into [input] lies in [min]..[max]; if not, [error] shows the range. */
internal fun checkAmount(input: TextView, min: String, max: String, error: TextView): Boolean {
    val amount = input.text.toString()
    val value = runCatching { parseFormattedNumberToBigDecimal(amount) }.getOrNull()
    val fits = amount.isNotBlank() && value != null && value >= BigDecimal(min) && value <= BigDecimal(max)
    error.text = rangeText(min, max)
    error.isVisible = !fits
    return fits
}
