package com.example.obs.player.ui.fragment.main

/**
 * Returns the same layout for every item, ignoring model and position.
 */
class ShortcutTypeOne(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
