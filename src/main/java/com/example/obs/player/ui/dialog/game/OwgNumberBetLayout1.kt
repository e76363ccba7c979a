package com.example.obs.player.ui.dialog.game

/**
 * Returns the same layout id whatever model or position is passed.
 */
class OwgNumberBetLayout1(val layout: Int) : (Any, Int) -> Int{
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
