package com.example.obs.player.ui.widget

import android.text.InputFilter
import android.text.Spanned
import com.example.obs.player.constant.MultiUserConfig

/** Lets an amount take at most two decimals after [separator]. */
open class MoneyValueFilter(private val separator: () -> Char = { '.' }) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val text = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
        val decimals = text.substringAfter(separator(), "")
        return if (text.count { it == separator() } > 1 || decimals.length > 2) "" else null
    }
}

/** [MoneyValueFilter] with the decimal separator of the member's number format. */
class LocalMoneyValueFilter : MoneyValueFilter({ MultiUserConfig.currentDecimalFormatSymbols.decimalSeparator })
