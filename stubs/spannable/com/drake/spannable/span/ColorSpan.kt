// Stand-in for drake Spannable's ColorSpan (com.drake.spannable.span, not served): a text color span.
package com.drake.spannable.span

import android.graphics.Color
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

open class ColorSpan(@ColorInt color: Int) : ForegroundColorSpan(color) {
    /** [color] as Color.parseColor reads it, e.g. "#ffffff". */
    constructor(color: String) : this(Color.parseColor(color))
}
