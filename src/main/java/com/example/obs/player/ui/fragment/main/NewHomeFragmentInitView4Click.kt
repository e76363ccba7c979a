package com.example.obs.player.ui.fragment.main

import com.drake.brv.BindingAdapter
import com.example.obs.player.model.LivesModel
import com.example.obs.player.model.jumpToLiveRoom

class NewHomeFragmentInitView4Click(private val fragment: NewHomeFragment) :
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(vh: BindingAdapter.BindingViewHolder, p2: Int) {
        // Only LivesModel.Record rows respond; any other model falls through, so the click is
        // ignored.
        when (val model = vh.getModel<Any?>()) {
            is LivesModel.Record -> {
                // activity is null after detachment, so a late click does nothing.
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
