/*
 * Sets a decoration to vertical orientation with a divider of 5, where the true flag marks that
 * size as dp.
 */
package com.example.obs.player.ui.fragment.main

import com.drake.brv.DefaultDecoration

import com.drake.brv.annotaion.DividerOrientation

object VerticalGameDivider : (DefaultDecoration) -> Unit {

    override fun invoke(divider: DefaultDecoration) {
        divider.apply {
            setDivider(5, true)
            orientation = DividerOrientation.VERTICAL
        }
    }

}
