package com.example.obs.player.ui.fragment.main

// Item type resolver that always returns the same layout
class `GameFragment$initView$2$invoke$$inlined$addType$2`(private val layout: Int) : (Any, Int) -> Int {
    /**
     * Layout is fixed at construction; the model and position never change it.
     */
    override fun invoke(model: Any, position: Int) = layout
}
