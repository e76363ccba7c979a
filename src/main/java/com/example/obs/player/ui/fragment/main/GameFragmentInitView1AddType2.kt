package com.example.obs.player.ui.fragment.main

// Item type resolver that always returns the same layout
class `GameFragment$initView$1$invoke$$inlined$addType$2`(private val layout: Int) : (Any, Int) -> Int {
    /**
     * Ignores model and position, so one item type covers every position.
     */
    override fun invoke(model: Any, position: Int): Int = layout
}
