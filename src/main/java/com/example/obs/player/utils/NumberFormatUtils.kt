package com.example.obs.player.utils

import com.example.obs.player.constant.MultiUserConfig
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/** How an amount is scaled before it is shown: as it is, divided by 100, or multiplied by 100. */
enum class CalculationMode { Normal, DivHundred, MulHundred }

/** Amounts written and read with the separators of the member's number format. */
object NumberFormatUtils {
    /** [value] grouped in thousands, with [scale] decimals (else as many as it has). */
    fun formatNumberWithSpace(value: Number, roundingMode: RoundingMode = RoundingMode.HALF_EVEN, scale: Int? = null): String {
        val number = BigDecimal(value.toString())
        return DecimalFormat("#,##0", MultiUserConfig.currentDecimalFormatSymbols).apply {
            this.roundingMode = roundingMode
            minimumFractionDigits = scale ?: 0
            maximumFractionDigits = scale ?: number.stripTrailingZeros().scale().coerceAtLeast(0)
        }.format(number)
    }

    /** The number that [text] writes in the member's format ("0" when blank). */
    fun parseFormattedNumberToBigDecimal(text: String): BigDecimal {
        val symbols = MultiUserConfig.currentDecimalFormatSymbols
        return BigDecimal(text.replace(symbols.groupingSeparator.toString(), "").replace(symbols.decimalSeparator, '.').trim().ifBlank { "0" })
    }
}
