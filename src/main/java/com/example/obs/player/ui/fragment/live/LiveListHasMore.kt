package com.example.obs.player.ui.fragment.live

import com.drake.brv.BindingAdapter
import com.example.obs.player.model.LivesModel

/** 是否还有更多数据 */
internal class LiveListHasMore(private val response: LivesModel) : (BindingAdapter) -> Boolean {

    override fun invoke(adapter: BindingAdapter): Boolean {
        val modelCount = adapter.modelCount
        // Loading continues only while modelCount is below response.total.
        return modelCount < response.total
    }
}
