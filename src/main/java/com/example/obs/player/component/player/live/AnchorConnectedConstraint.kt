/*
 * Holds a layout-params lambda that sets full parent height, zero top margin and an empty
 * dimension ratio.
 */
package com.example.obs.player.component.player.live

import androidx.constraintlayout.widget.ConstraintLayout

object AnchorConnectedConstraint {
    val constraint: ConstraintLayout.LayoutParams.() -> Unit = {
        topMargin = 0
        height = ConstraintLayout.LayoutParams.MATCH_PARENT
        dimensionRatio = ""
    }
}
