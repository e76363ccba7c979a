/*
 * Fills the manager's game-select dialog with the room info and the goods list, shows the dialog,
 * and then shows a toast with the text looked up for game.not.supported.
 */
package com.example.obs.player.component.player.live

import com.example.obs.player.model.IntoRoomRefactor
import com.example.obs.player.utils.GoodsListProvider

suspend fun showSlotmachineGameSelect(
        manager: LiveManager,
        roomInfo: IntoRoomRefactor,
){
        manager.playerGameSelectDialog.setGameData(roomInfo, GoodsListProvider.getGoodsList())
        manager.playerGameSelectDialog.show()
        manager.showToast(manager.languageString("game.not.supported"))
}
