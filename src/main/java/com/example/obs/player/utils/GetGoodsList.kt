/*
 * Returns the goods list from the GoodsListProvider cache, unless a forced refresh is asked for or
 * the cache is empty; then it fetches the list from the server and caches it.
 */
package com.example.obs.player.utils

import com.drake.net.Get
import com.example.obs.player.component.data.dto.GoodsDtoNew
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.model.currentTimeToMinute
import kotlinx.coroutines.coroutineScope

suspend fun getGoodsList(isForceUpdate: Boolean): List<GoodsDtoNew.GoodsEntity> {
    // An empty cache always triggers a fetch, even when isForceUpdate is false.
    if (!isForceUpdate && GoodsListProvider.goodsList.isNotEmpty()) {
        return GoodsListProvider.goodsList
    }
    val response = coroutineScope {
        Get<GoodsDtoNew>("/financemo/game/live-games/get.json") {
            param("language", AppConfig.currentLanguage.code)
            param("t", currentTimeToMinute)
        }.await()
    }.records
    // The cache is updated before returning, so later non-forced calls reuse this list.
    GoodsListProvider.goodsList = response
    return GoodsListProvider.goodsList

}
