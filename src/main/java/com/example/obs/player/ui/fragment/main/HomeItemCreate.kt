/*
 * When a home row is created, the fragment sets up notify and hot-game rows. Their data is filled
 * in later by HomeItemBind.
 */
package com.example.obs.player.ui.fragment.main

import com.drake.brv.BindingAdapter
import com.example.obs.player.R

class HomeItemCreate(private val fragment: NewHomeFragment) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(vh: BindingAdapter.BindingViewHolder, viewType: Int) {
        // This switches on vh.itemViewType rather than the viewType argument, and other layouts
        // get no setup.
        when (vh.itemViewType) {
            R.layout.item_home_notify -> {
                fragment.initNotification(vh)
            }

            R.layout.item_home_hot_game -> {
                fragment.initHotGames(vh)
            }
        }
    }
}
