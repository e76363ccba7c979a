package com.example.obs.player.ui.activity.mine.withdraw

/**
 * Returns the same layout for every model and position, ignoring both arguments.
 */
class ItemLayoutType2(private val layout: Int) : Function2<Any, Int, Int> {
    override fun invoke(model: Any, position: Int): Int = layout
}
