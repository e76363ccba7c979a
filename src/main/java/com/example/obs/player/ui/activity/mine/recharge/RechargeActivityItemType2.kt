package com.example.obs.player.ui.activity.mine.recharge

/**
 * Ignores model and position and always returns the constructor's layout.
 */
internal class RechargeActivityItemType2(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(m: Any, position: Int): Int {
        return layout
    }
}
