/*
 * Requests the home page's hot games for a region; HomeHotGamesBlock sets the query parameters.
 */
package com.example.obs.player.component.net

import com.drake.net.Get
import com.example.obs.player.model.HomeHotGameModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.fetchHomeHotGames(regionAbbr: String): List<HomeHotGameModel> {
    return Get<List<HomeHotGameModel>>(
        "/indexmo/v3/aggregates/home/get-game.json",
        block = HomeHotGamesBlock(regionAbbr),
    ).await() ?: emptyList()
}
