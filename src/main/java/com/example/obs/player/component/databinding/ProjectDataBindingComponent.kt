package com.example.obs.player.component.databinding

import android.widget.ImageView
import com.example.obs.player.R
import com.example.obs.player.model.SocketBannerBean

/** The app's own binding adapters. */
object ProjectDataBindingComponent {
    /** The banner's icon: a coin for reward messages. */
    @JvmStatic
    fun setSrc(view: ImageView, bean: SocketBannerBean?) =
        view.setImageResource(if (bean?.isReward == true) R.drawable.icon_reward_gold_coin_big else R.drawable.ic_live_notice)
}
