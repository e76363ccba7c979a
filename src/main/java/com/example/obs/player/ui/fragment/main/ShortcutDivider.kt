/*
 * Sets up a BRV DefaultDecoration as a grid divider drawn with divider_vertical_8.
 */
package com.example.obs.player.ui.fragment.main

import com.drake.brv.DefaultDecoration
import com.example.obs.player.R

import com.drake.brv.annotaion.DividerOrientation

object ShortcutDivider : (DefaultDecoration) -> Unit {
    override fun invoke(decoration: DefaultDecoration) {
        decoration.setDrawable(R.drawable.divider_vertical_8)
        decoration.orientation = DividerOrientation.GRID
        // includeVisible also draws dividers along the outer edges of the grid.
        decoration.includeVisible = true
    }
}
