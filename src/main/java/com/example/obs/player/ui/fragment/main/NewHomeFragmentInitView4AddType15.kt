package com.example.obs.player.ui.fragment.main

class NewHomeFragmentInitView4AddType15(private val layout: Int) :
    Function2<Any, Int, Int> {
    /**
     * Ignores model and position; every item of this type gets one layout.
     */
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
