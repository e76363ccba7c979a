package com.example.obs.player.ui.activity.mine.recharge

/**
 * Returns the same layout for every model and position.
 */
internal class RechargeActivityItemType1(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(m: Any, position: Int): Int {
        return layout
    }
}
