package com.example.obs.player.ui.fragment.main

import com.drake.brv.h_2
import com.example.obs.player.R

import f2.b_2

/**
 * Shortcut grid divider setup, drawn with divider_vertical_8 in GRID mode.
 */
object ShortcutDivider : (h_2) -> Unit {
    override fun invoke(p1: h_2) {
        p1.v(R.drawable.divider_vertical_8)
        p1.C(b_2.GRID)
        p1.x(true)
    }
}
