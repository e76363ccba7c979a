package com.example.obs.player.ui.fragment.main

import com.example.obs.player.R
import com.example.obs.player.model.GameListModel

// Picks the game item layout by the model's area type
internal object GameItemType : (GameListModel, Int) -> Int {
    /**
     * Exact, case-sensitive match: any other area type, such as "L", falls back to item_game_list.
     */
    override fun invoke(model: GameListModel, position: Int) = when (model.areaType) {
        "l" -> R.layout.item_game_list_big
        "m" -> R.layout.item_game_list_medium
        else -> R.layout.item_game_list
    }
}
