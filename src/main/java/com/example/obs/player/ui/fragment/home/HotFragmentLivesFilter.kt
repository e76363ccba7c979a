package com.example.obs.player.ui.fragment.home

import com.drake.brv.f_2
import com.example.obs.player.model.LivesModel

/**
 * 是否还有更多数据
 */
internal class HotFragmentLivesFilter(
    private val fragment: HotFragment,
    private val model: LivesModel,
) : (f_2) -> Boolean {
    /**
     * True while fewer lives are loaded than the server total, e.g. 50 of 120.
     */
    override fun invoke(adapter: f_2): Boolean = fragment.totalLives.size < model.total
}
