/*
 * Click action for a home banner. It shows the promotion dialog while the banner's activity is on,
 * and otherwise shows a localized activity-ended toast.
 */
package com.example.obs.player.ui.fragment.home

import com.drake.tooltip.toast
import com.example.obs.player.model.HomeBannerModel
import com.example.obs.player.ui.fragment.mine.PromotionDialogFragment
import com.example.obs.player.utils.languageString

/**
 * banner 动作：活动开启时显示推广弹窗，否则提示
 */
internal class HotFragmentBannerAction(
    private val data: Any,
    private val fragment: HotFragment,
) : () -> Unit {
    override fun invoke() {
        // data must be a HomeBannerModel, because any other type throws ClassCastException here.
        if ((data as HomeBannerModel).activityStatus) {
            val promotionBanner = PromotionDialogFragment()
            promotionBanner.show(fragment.childFragmentManager, "")
        } else {
            toast(languageString("invite.activity.end"))
        }
    }
}
