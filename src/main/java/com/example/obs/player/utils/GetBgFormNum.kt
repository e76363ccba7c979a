package com.example.obs.player.utils

import com.example.obs.player.R

/** The ball colours of the Mark Six numbers (1–49). */
object GetBgFormNum {
    private val RED = setOf(1, 2, 7, 8, 12, 13, 18, 19, 23, 24, 29, 30, 34, 35, 40, 45, 46)
    private val BLUE = setOf(3, 4, 9, 10, 14, 15, 20, 25, 26, 31, 36, 37, 41, 42, 47, 48)

    /** The ball of a number ("07" or "7"): red, blue or green. */
    fun getLhcCheckedBgFromNumber2(num: String): Int = when (num.trim().toIntOrNull()) {
        in RED -> R.drawable.prize_red_ball
        in BLUE -> R.drawable.prize_blue_ball
        else -> R.drawable.prize_green_ball
    }
}
