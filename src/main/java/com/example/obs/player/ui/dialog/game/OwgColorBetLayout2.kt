package com.example.obs.player.ui.dialog.game

/**
 * Returns the fixed layout id for every model and position.
 */
class OwgColorBetLayout2(val layout: Int) : (Any, Int) -> Int{
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
