/*
 * Configures a list decoration as a grid divider of width 5, registered for the hot live list item
 * layout.
 */
package com.example.obs.player.ui.fragment.main

import com.drake.brv.DefaultDecoration

import com.example.obs.player.R

import com.drake.brv.annotaion.DividerOrientation

internal object HotLiveListDivider : (DefaultDecoration) -> Unit {
    override fun invoke(decoration: DefaultDecoration) {
        decoration.let {
            it.setDivider(5, true)
            it.addType(R.layout.item_home_hot_live_list)
            it.orientation = DividerOrientation.GRID
        }
    }
}
