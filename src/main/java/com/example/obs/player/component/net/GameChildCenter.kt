/*
 * Fetches the game child-center list for a game type and platform, either through
 * gameChildCenterLoader in a scope the caller passes or through a direct GET.
 */
package com.example.obs.player.component.net

import com.drake.net.Get
import com.example.obs.player.model.GameListModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.fetchGameChildCenter(
    coroutineScope: CoroutineScope?,
    gameType: Int,
    platformId: Long
): MutableList<GameListModel> {
    return if (coroutineScope != null) {
        // Awaiting suspends this caller until the loader finishes in the other scope, so
        // cancelling that scope makes await throw.
        coroutineScope.async { gameChildCenterLoader(gameType, platformId) }.await()
    } else {
        // A null response body turns into an empty mutable ArrayList.
        Get<List<GameListModel>>(
            "/gamemo/yxcen/game/game-child-center/get.json",
            block = gameChildCenterBlock(gameType, platformId),
        ).await()?.toMutableList() ?: ArrayList()
    }
}
