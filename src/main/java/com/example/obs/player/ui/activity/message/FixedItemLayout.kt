package com.example.obs.player.ui.activity.message

class FixedItemLayout(private val layout: Int) : (Any, Int) -> Int {
    /**
     * Returns the same layout id for every item and position, ignoring both arguments.
     */
    override fun invoke(item: Any, position: Int): Int = layout
}
