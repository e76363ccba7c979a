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

    override fun invoke(p1: BindingAdapter.BindingViewHolder, p2: Int) {
        fragment.run {
            // The cast throws unless the clicked model is a HomeHotGameTitle. Title types other
            // than these two are ignored.
            when (val type = p1.getModel<HomeHotGameTitle>().type) {
                is HomeGameTitleType -> {
                    // Type 0 selects tab 2. Any other value selects tab 1.
                    if (type.type == 0)
                        (activity as? MainActivity)?.setCurrentItem(2)
                    else (activity as? MainActivity)?.setCurrentItem(1)
                }
                is FlexGameTitleType -> {
                    (activity as? MainActivity)?.setCurrentItem(2)
                    // Sent even when the activity is not a MainActivity and no tab switch
                    // happened.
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
