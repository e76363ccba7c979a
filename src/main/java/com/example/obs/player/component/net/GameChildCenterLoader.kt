/*
 * Fetches the game child-center list by running gameListGet with gameChildCenterBlock on an IO
 * coroutine and awaiting it.
 */
package com.example.obs.player.component.net

import com.drake.net.internal.NetDeferred
import com.example.obs.player.model.GameListModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.gameChildCenterLoader(
    gameType: Int,
    platformId: Long
): MutableList<GameListModel> {
    // SupervisorJob becomes the async job's parent, so its failure does not cancel this scope and
    // instead rethrows at await; a null result becomes an empty list.
    return NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
        gameListGet(
            "/gamemo/yxcen/game/game-child-center/get.json",
            block = gameChildCenterBlock(gameType, platformId)
        )
    }).await()?.toMutableList() ?: ArrayList()
}
