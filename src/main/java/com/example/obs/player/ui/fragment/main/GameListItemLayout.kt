/*
 * Chooses a game list row's layout from its area type alone; the position is ignored.
 */
package com.example.obs.player.ui.fragment.main

import com.example.obs.player.R
import com.example.obs.player.model.GameListModel

internal object GameListItemLayout : (GameListModel, Int) -> Int {

    /**
     * A null area type becomes empty, so it and any unmatched code such as "x" get item_game_list.
     */
    override fun invoke(model: GameListModel, position: Int): Int = when (model.areaType ?: "") {
        "l" -> R.layout.item_game_list_big
        "m" -> R.layout.item_game_list_medium
        else -> R.layout.item_game_list
    }
}
