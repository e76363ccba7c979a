package com.example.obs.player.ui.dialog.game

/**
 * Ignores both arguments; every item gets the layout given here.
 */
class OwgNumberBetLayout2(val layout: Int) : (Any, Int) -> Int{
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
