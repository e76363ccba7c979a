package com.example.obs.player.ui.fragment.main

// Item type resolver that always returns the same layout
class `GameFragment$initView$2$invoke$$inlined$addType$1`(private val layout: Int) : (Any, Int) -> Int {
    /**
     * Returns the constructor layout regardless of the model or its position.
     */
    override fun invoke(model: Any, position: Int) = layout
}
