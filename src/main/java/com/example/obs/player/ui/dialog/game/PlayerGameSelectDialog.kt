package com.example.obs.player.ui.dialog.game

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.example.obs.player.component.data.dto.GoodsDtoNew
import com.example.obs.player.model.IntoRoomRefactor
import com.example.obs.player.utils.languageString

/** The live room's game picker: the live games of the room's area; the one chosen goes to [onSelect]. */
class PlayerGameSelectDialog(private val context: Context, private val onSelect: (gameId: String) -> Unit) {
    private var games = emptyList<GoodsDtoNew.GoodsEntity>()

    fun setGameData(room: IntoRoomRefactor, goods: List<GoodsDtoNew.GoodsEntity>) {
        games = goods.filter { it.area.isNullOrEmpty() || it.area == room.area }
    }

    fun show() {
        AlertDialog.Builder(context)
            .setTitle(languageString("common.game.select"))
            .setItems(games.map { it.gameName }.toTypedArray()) { _, which -> onSelect(games[which].gameId) }
            .show()
    }
}
