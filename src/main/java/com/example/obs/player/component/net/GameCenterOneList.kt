package com.example.obs.player.component.net

import com.example.obs.player.model.GameMenuModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/** Requests through the receiver scope when given, otherwise directly in [scope]. */
suspend fun CoroutineScope?.gameCenterOneGet(
    scope: CoroutineScope,
    regionAbbr:String
):List<GameMenuModel>{
    // With a receiver, the call runs as its child async; otherwise directly in the given scope.
    return if (this != null) {
        this.async { GameCenterOneNetCall(regionAbbr)(this) }.await()
    } else {
        GameCenterOneNetCall(regionAbbr)(scope)
    }
}
