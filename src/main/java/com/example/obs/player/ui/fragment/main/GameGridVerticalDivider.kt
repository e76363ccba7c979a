/*
 * Sets up the game grid's vertical divider as an 8 dp gap; initView adds it on rvGame before the
 * horizontal one.
 */
package com.example.obs.player.ui.fragment.main

import com.drake.brv.DefaultDecoration

import com.drake.brv.annotaion.DividerOrientation

internal object GameGridVerticalDivider : (DefaultDecoration) -> Unit {
    override fun invoke(decoration: DefaultDecoration) {
        // Differs from GameGridHorizontalDivider only by setting DividerOrientation.VERTICAL here.
        decoration.orientation = DividerOrientation.VERTICAL
        decoration.setDivider(8, true)
    }
}
