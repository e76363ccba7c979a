package com.example.obs.player.ui.fragment.main

/**
 * Every item and position maps to the same layout; both arguments are ignored.
 */
class ShortcutTypeFactory(
    private val layout: Int
) : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int = layout
}
