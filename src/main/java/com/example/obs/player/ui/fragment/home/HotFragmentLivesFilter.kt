/*
 * Reports whether more lives remain: it is true while the fragment holds fewer than model.total,
 * so 50 of 120 gives true.
 */
package com.example.obs.player.ui.fragment.home

import com.drake.brv.BindingAdapter
import com.example.obs.player.model.LivesModel

/**
 * 是否还有更多数据
 */
internal class HotFragmentLivesFilter(
    private val fragment: HotFragment,
    private val model: LivesModel,
) : (BindingAdapter) -> Boolean {
    override fun invoke(adapter: BindingAdapter): Boolean = fragment.totalLives.size < model.total
}
