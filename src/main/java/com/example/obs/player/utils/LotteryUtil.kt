package com.example.obs.player.utils

import android.view.View
import android.widget.ImageView
import com.example.obs.player.R
import com.example.obs.player.adapter.RewardGameModel

/** The images of the lotteries' drawn numbers. */
object LotteryUtil {
    /** The slot machine's symbols, by value - 1 (1–6). */
    @JvmField
    val SL_RES_ID = RewardGameModel.KS_RES_ID

    private val ROULETTE_RED = setOf(1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36)

    /** The ball of a roulette number: green for 0, red or black for the others. */
    fun getBallColor(num: Int): Int = when (num) {
        0 -> R.drawable.prize_green_ball
        in ROULETTE_RED -> R.drawable.prize_red_ball
        else -> R.drawable.prize_black_ball
    }

    /** The lucky-farm number (1–20) as the level of its image; other text leaves the view as it is. */
    fun setCqxyncImage(view: View, num: String) {
        val n = num.trim().toIntOrNull()?.takeIf { it in 1..20 } ?: return
        view.setBackgroundResource(R.drawable.ic_cqxync)
        view.background.level = n
    }

    /** The marble of a pinball-race number (1–10). */
    fun setPinBallRaceImage(view: ImageView, num: String) {
        view.setImageResource(RewardGameModel.PKS_RES_ID[num.trim().toInt() - 1])
    }

    /** The card of a number 1–36 as (suit row, rank column) of the 4 × 9 cards, else null. */
    fun getSelectPair(num: Int): Pair<Int?, Int?>? = if (num in 1..36) (num - 1) / 9 to (num - 1) % 9 else null
}
