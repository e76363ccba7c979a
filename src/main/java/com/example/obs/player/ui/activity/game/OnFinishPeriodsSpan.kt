package com.example.obs.player.ui.activity.game

import com.drake.spannable.span.ColorSpan
import kotlin.text.MatchResult
import com.drake.spannable.setSpan

private class OnFinishPeriodsSpan(private val value: String): (MatchResult) -> Any? {

    /**
     * The match is ignored, so every match yields the same value passed to setSpan with a white
     * ColorSpan.
     */
    override fun invoke(match: MatchResult): Any? {
        return value.setSpan(ColorSpan("#ffffff"))
    }
}
