package com.example.obs.player.ui.fragment.main

// Item type resolver that always returns the same layout
class `GameFragment$initView$1$invoke$$inlined$addType$1`(private val layout: Int) : (Any, Int) -> Int {
    /**
     * The model and position are ignored; every item gets this layout.
     */
    override fun invoke(model: Any, position: Int) = layout
}
