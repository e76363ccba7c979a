package com.example.obs.player.constant

import java.text.DecimalFormatSymbols
import java.util.Locale

/** The member's number format (the separators that amounts show and accept) and date pattern. */
object MultiUserConfig {
    /** 0: 1,234.56; 1: 1.234,56; 2: 1 234,56. */
    var numberFormatSelected: Int by pref(0)

    val currentDecimalFormatSymbols: DecimalFormatSymbols
        get() = DecimalFormatSymbols(Locale.ENGLISH).apply {
            if (numberFormatSelected != 0) decimalSeparator = ','
            when (numberFormatSelected) {
                1 -> groupingSeparator = '.'
                2 -> groupingSeparator = ' '
            }
        }

    var datePatternSelected = DatePattern()

    /** A date pattern, in the form that the pages' scripts read. */
    class DatePattern(val webPattern: String = "YYYY-MM-DD")
}
