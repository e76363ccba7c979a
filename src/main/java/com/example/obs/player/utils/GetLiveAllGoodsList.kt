/*
 * Returns the live games list, fetching it from the server once and caching it in
 * GoodsListProvider; with no force flag, a non-empty cache is always reused.
 */
package com.example.obs.player.utils

import com.drake.net.Get
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.model.LiveAllGameModel
import com.example.obs.player.model.currentTimeToMinute
import kotlinx.coroutines.coroutineScope

suspend fun getLiveAllGoodsList(): List<LiveAllGameModel> {
    if (GoodsListProvider.liveGoods.isNotEmpty()) {
        return GoodsListProvider.liveGoods
    }
    // An empty response leaves the cache empty, so the next call fetches again.
    GoodsListProvider.liveGoods = coroutineScope {
        Get<List<LiveAllGameModel>>("/financemo/game/web/live-games-all/get.json") {
            param("language", AppConfig.currentLanguage.code)
            param("t", currentTimeToMinute)
        }.await()
    }
    return GoodsListProvider.liveGoods

}
