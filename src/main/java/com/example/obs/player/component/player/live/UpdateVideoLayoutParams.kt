/*
 * Makes a ConstraintLayout child fill its parent in both directions, with no top margin.
 */
package com.example.obs.player.component.player.live

import androidx.constraintlayout.widget.ConstraintLayout

val updateVideoLayoutParams: (ConstraintLayout.LayoutParams) -> Unit = {
    it.apply {
        topMargin = 0
        width = ConstraintLayout.LayoutParams.MATCH_PARENT
        height = ConstraintLayout.LayoutParams.MATCH_PARENT
    }
}
