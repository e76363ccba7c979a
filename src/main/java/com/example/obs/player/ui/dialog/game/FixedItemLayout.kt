package com.example.obs.player.ui.dialog.game

/**
 * Ignores model and position and always returns the fixed layout id.
 */
class FixedItemLayout(val layout: Int) : (Any, Int) -> Int{
    override fun invoke(model: Any, position: Int): Int {
        return layout
    }
}
