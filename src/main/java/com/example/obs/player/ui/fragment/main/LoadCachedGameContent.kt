package com.example.obs.player.ui.fragment.main

import com.example.obs.player.component.net.GameRepository
import com.example.obs.player.model.GameListModel

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope

// Refreshes the shared game center cache when a game type is set, then returns the cached list
internal suspend fun CoroutineScope.loadCachedGameContent(
    gameType: Int,
    regionAbbr: String,
    platformId: Long,
    modelId: Long
): List<GameListModel> {
    // A negative game type skips the network call and returns whatever is already cached.
    if (gameType >= 0) {
        GameRepository.getGameChildCenter(regionAbbr, platformId, gameType, this).let {
            GameCacheHolder.putShareCache(
                GameCacheHolder.GAME_CENTER,
                GameCacheHolder.HOME,
                regionAbbr,
                modelId,
                it.toMutableList()
            )
        }
    }
    // An empty list, never null, when nothing is cached for this region and model id.
    return GameCacheHolder.GAME_CENTER.getGameCache(regionAbbr, modelId) ?: ArrayList()
}
