package com.example.obs.player.ui.activity.mine.withdraw

/**
 * Returns the same layout for every model and position, ignoring both arguments.
 */
class FixedItemLayout(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = layout
}
