/*
 * Gifts and toys share one cache keyed by request path. A list is reused unless forced or empty,
 * and a failed request throws before storing, so the old list stays.
 */
package com.example.obs.player.utils

import com.drake.net.Get
import com.example.obs.player.component.data.dto.GiftListDto
import kotlinx.coroutines.coroutineScope

/** The live rooms' gifts and toys, kept once loaded. */
object GiftAndToyListProvider {
    const val GIFT_LIST = "/zbliv/public/live/gift/list.json"
    const val TOY_LIST = "/zbliv/public/live/toy/list.json"
    private val lists = HashMap<String, List<GiftListDto.RowsBean>>()

    suspend fun getGiftList(force: Boolean = false) = load(GIFT_LIST, force)

    suspend fun getToyList(force: Boolean = false) = load(TOY_LIST, force)

    private suspend fun load(path: String, force: Boolean): List<GiftListDto.RowsBean> {
        lists[path]?.takeIf { !force && it.isNotEmpty() }?.let { return it }
        // Each fetch replaces its path's list, even when empty; an empty list is fetched again
        // next time.
        return coroutineScope { Get<GiftListDto>(path).await() }.rows.also { lists[path] = it }
    }
}
