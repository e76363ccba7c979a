/*
 * Runs the game center request on the IO dispatcher in a new coroutine started from the given
 * scope, and returns the menu list, or an empty list when conversion yields null.
 */
package com.example.obs.player.component.net

import com.drake.net.Net
import com.drake.net.internal.NetDeferred
import com.example.obs.player.model.GameMenuModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

private val GAME_CENTER_ONE_PATH = "/gamemo/yxcen/game/game-center-one/get.json"
internal class GameCenterOneNetCall(private val regionAbbr:String) {
    suspend operator fun invoke(scope: CoroutineScope): List<GameMenuModel> {
        // SupervisorJob becomes the parent job, so a failure here does not cancel the caller's
        // scope.
        return NetDeferred(scope.async(Dispatchers.IO + SupervisorJob()) {
            Net.get(
                scope = this,
                path = GAME_CENTER_ONE_PATH,
                block = GameCenterOneRequestBlock(regionAbbr),
                typeToken = GameCenterOneTypeToken(),
            )
        }).await() ?: emptyList()
    }
}
