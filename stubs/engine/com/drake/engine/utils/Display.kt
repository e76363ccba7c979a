// Stand-in for Engine's display units (com.drake.engine.utils): dp to pixels.
package com.drake.engine.utils

import android.content.res.Resources

fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun dp(value: Number): Float = value.toFloat() * Resources.getSystem().displayMetrics.density

object DisplayUtils {
    @JvmStatic
    fun dp2px(value: Int) = dp(value)
}
