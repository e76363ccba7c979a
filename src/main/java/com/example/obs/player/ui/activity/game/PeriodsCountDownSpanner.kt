/*
 * Given any regex match, returns the stored string with a white colour span, ignoring the match
 * itself.
 */
package com.example.obs.player.ui.activity.game

import com.drake.spannable.span.ColorSpan
import com.drake.spannable.setSpan

internal class PeriodsCountDownSpanner(private val value: String) : (MatchResult) -> Any? {
  override operator fun invoke(match: MatchResult): Any? = value.setSpan(ColorSpan("#ffffff"))
}
