/*
 * Sets up the game grid's horizontal divider as an 8 dp gap; initView stacks it with the vertical
 * one on rvGame.
 */
package com.example.obs.player.ui.fragment.main

import com.drake.brv.DefaultDecoration

import com.drake.brv.annotaion.DividerOrientation

internal object GameGridHorizontalDivider : (DefaultDecoration) -> Unit {
    override fun invoke(decoration: DefaultDecoration) {
        // Differs from GameGridVerticalDivider only by setting DividerOrientation.HORIZONTAL here.
        decoration.orientation = DividerOrientation.HORIZONTAL
        decoration.setDivider(8, true)
    }
}
