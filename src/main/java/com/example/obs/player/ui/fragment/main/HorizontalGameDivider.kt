/*
 * Sets a decoration to horizontal orientation with a divider of 12, where the true flag marks that
 * size as dp.
 */
package com.example.obs.player.ui.fragment.main

import com.drake.brv.DefaultDecoration

import com.drake.brv.annotaion.DividerOrientation

object HorizontalGameDivider : (DefaultDecoration) -> Unit {

    override fun invoke(divider: DefaultDecoration) {
        divider.apply {
            setDivider(12, true)
            orientation = DividerOrientation.HORIZONTAL
        }
    }

}
