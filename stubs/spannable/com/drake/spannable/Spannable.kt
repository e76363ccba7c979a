// Stand-in for drake Spannable's CharSequence helpers (com.drake.spannable, not served).
package com.drake.spannable

import android.text.SpannableStringBuilder
import android.text.Spanned

/** The text followed by [text], [what] spanning the added part. */
fun CharSequence.addSpan(text: CharSequence, what: Any? = null, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): CharSequence =
    SpannableStringBuilder(this).append(text.setSpan(what, flags))

/** The text with [what] spanning all of it. */
fun CharSequence.setSpan(what: Any?, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): CharSequence {
    val builder = SpannableStringBuilder(this)
    if (what != null) builder.setSpan(what, 0, builder.length, flags)
    return builder
}

/**
 * Each match of [regex] is replaced by what [replacement] gives: a CharSequence takes its place,
 * any other object spans it, null leaves it as it is.
 */
fun CharSequence.replaceSpan(regex: Regex, replacement: (MatchResult) -> Any?): CharSequence {
    val builder = SpannableStringBuilder(this)
    var offset = 0
    for (match in regex.findAll(this)) {
        val start = match.range.first + offset
        val end = match.range.last + 1 + offset
        when (val result = replacement(match)) {
            null -> Unit
            is CharSequence -> {
                builder.replace(start, end, result)
                offset += result.length - (end - start)
            }
            else -> builder.setSpan(result, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return builder
}
