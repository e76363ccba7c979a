package com.example.obs.player.ui.fragment.main

/**
 * Returns the same layout for every item, ignoring model and position.
 */
class FixedLayoutType(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int {
        return layout
    }
}
