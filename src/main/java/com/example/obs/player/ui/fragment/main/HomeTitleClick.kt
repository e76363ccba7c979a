/*
 * Click handler for a home section title: it reads the clicked row's title type and switches the
 * main activity's tab, also posting the chosen game menu for flexible titles. Tab switching needs
 * the host activity to be a MainActivity; otherwise the safe cast gives null and no tab changes.
 */
package com.example.obs.player.ui.fragment.main

import com.drake.brv.BindingAdapter
import com.drake.channel.sendEvent
import com.example.obs.player.constant.HomeGameChoose
import com.example.obs.player.model.FlexGameTitleType
import com.example.obs.player.model.HomeGameTitleType
import com.example.obs.player.model.HomeHotGameTitle
import com.example.obs.player.ui.activity.main.MainActivity

internal class HomeTitleClick(
    private val fragment: NewHomeFragment
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        fragment.run {
            // Title types other than these two do nothing.
            when (val type = holder.getModel<HomeHotGameTitle>().type) {
                is HomeGameTitleType -> {
                    // Type 0 opens the game tab. Any other value opens the live tab.
                    if (type.type == 0)
                        (activity as? MainActivity)?.setCurrentItem(MainActivity.INDEX_GAME)
                    else (activity as? MainActivity)?.setCurrentItem(MainActivity.INDEX_LIVE)
                }
                is FlexGameTitleType -> {
                    (activity as? MainActivity)?.setCurrentItem(MainActivity.INDEX_GAME)
                    // Posted after the tab switch, carrying the menu's name and id; it is sent
                    // even when the host is not a MainActivity.
                    sendEvent(
                        HomeGameChoose(
                            type.gameMenuModel.name, type.gameMenuModel.id
                        )
                    )
                }
            }
        }
    }
}
