/*
 * Handles a click on a home live row by opening its live room from the fragment's activity. The
 * anchor, area, game and cover of the clicked record are passed along.
 */
package com.example.obs.player.ui.fragment.main

import com.drake.brv.BindingAdapter
import com.example.obs.player.model.LivesModel
import com.example.obs.player.model.jumpToLiveRoom

class HomeLiveItemClick(private val fragment: NewHomeFragment) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(vh: BindingAdapter.BindingViewHolder, viewId: Int) {
        // Models other than LivesModel.Record are ignored. viewId is unused, so every clicked view
        // acts alike.
        when (val model = vh.getModel<Any?>()) {
            is LivesModel.Record -> {
                // activity is null while the fragment is detached, and then the jump is skipped.
                fragment.activity?.jumpToLiveRoom(
                    model,
                    "anchorId" to model.anchorId,
                    "area" to model.area,
                    "gameId" to model.gameId,
                    "coverUrl" to model.coverUrl
                )
            }
        }
    }
}
