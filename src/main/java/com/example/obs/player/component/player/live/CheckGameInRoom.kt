/*
 * Checks whether the room's game appears in the goods list. If it does, it reports the event and
 * opens the game dialog; if not, it shows the game picker.
 */
package com.example.obs.player.component.player.live

import com.drake.net.utils.scopeNetLife
import com.drake.tooltip.toast
import com.example.obs.player.service.HeartBeatEventEnum
import com.example.obs.player.service.HeartBeatThread
import com.example.obs.player.utils.GoodsListProvider

suspend fun LiveManager.checkGameInRoom() {
    val included = GoodsListProvider.getGoodsList()
        .find {
            // Throws if roomInfoNew is null, so room data must be loaded first.
            roomInfoNew!!.gameId == it.gameId
        } != null
    if (included) {
        HeartBeatThread.reportEvent(HeartBeatEventEnum.OPEN_LIVE_ROOM_GAME.index)

        showGameDialog(roomInfoNew!!.gameId)
        // Needs liveGameBean to be set; a time of zero or less shows a closed hint.
        if (liveGameBean!!.time <= 0) {
            toast(languageString("game.closed.hint"))
        }
    } else {
        roomInfoNew?.apply {
            activity.scopeNetLife {
                showGameSelect(this@apply)
            }
        }
    }
}
