package com.example.obs.player.utils

import java.math.RoundingMode

/** Texts of game results. */
object GameIconUtils {
    /** A drawn number as a decimal of two places (divided by 100 first when [isDivide100]); other text as it is. */
    fun getDouble(num: String, isDivide100: Boolean): CharSequence {
        val value = num.trim().toBigDecimalOrNull() ?: return num
        return (if (isDivide100) value.divHundred() else value).setScale(2, RoundingMode.DOWN).toPlainString()
    }
}
