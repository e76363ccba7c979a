package com.example.obs.player.ui.dialog.game

/**
 * Ignores model and position and always returns the fixed layout id.
 */
class OwgColorBetLayout1(val layout: Int) : (Any, Int) -> Int{
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
