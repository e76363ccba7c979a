/*
 * Opens the live game. It refreshes liveGameBean from GameCounterProvider and sends single-player
 * games to the slot machine; other games are checked against the goods list.
 */
package com.example.obs.player.component.player.live

import com.drake.net.utils.scopeNet
import com.example.obs.player.service.HeartBeatEventEnum
import com.example.obs.player.service.HeartBeatThread
import com.example.obs.player.vm.GameCounterProvider

fun LiveManager.openLiveGame() {
    // A null result keeps the previous liveGameBean instead of clearing it.
    GameCounterProvider.getLiveGame()?.run {
        liveGameBean = this
    }

    if (liveGameBean?.isSinglePlayerGame == true) {
        HeartBeatThread.reportEvent(HeartBeatEventEnum.OPEN_LIVE_ROOM_GAME.index)
        onSlotmachineClicked()
        return
    }
    liveGameBean ?: let {
        return
    }

    scopeNet {
        checkGameInRoom()
    }
}
