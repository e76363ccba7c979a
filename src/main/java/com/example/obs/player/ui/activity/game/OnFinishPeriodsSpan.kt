package com.example.obs.player.ui.activity.game

import com.drake.spannable.span.ColorSpan
import kotlin.text.MatchResult
import m2.F

private class OnFinishPeriodsSpan(private val value: String): (MatchResult) -> Any? {

    /**
     * The match is ignored, so every match yields the same value passed to F with a white
     * ColorSpan.
     */
    override fun invoke(it: MatchResult): Any? {
        return value.F(ColorSpan("#ffffff"))
    }
}
