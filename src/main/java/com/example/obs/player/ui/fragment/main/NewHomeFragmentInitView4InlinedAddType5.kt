package com.example.obs.player.ui.fragment.main

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class NewHomeFragmentInitView4InlinedAddType5(
    private val layout:Int
) : Lambda<Int>(2), Function2<Any,Int,Int> {
    /**
     * Returns the same layout for any item and position; both arguments ignored.
     */
    override fun invoke(p1: Any, p2: Int): Int {
        return layout
    }
}
