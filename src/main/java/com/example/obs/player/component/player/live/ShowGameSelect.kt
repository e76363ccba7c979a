/*
 * Fills the game selection dialog with the room info and the goods list, shows it, then shows a
 * toast that the game is not supported.
 */
package com.example.obs.player.component.player.live

import com.example.obs.player.model.IntoRoomRefactor
import com.example.obs.player.utils.GoodsListProvider

suspend fun LiveManager.showGameSelect(roomInfo: IntoRoomRefactor) {
    playerGameSelectDialog.setGameData(
        roomInfo,
        GoodsListProvider.getGoodsList()
    )
    playerGameSelectDialog.show()
    showToast(languageString("game.not.supported"))
}
