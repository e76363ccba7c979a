package com.example.obs.player.ui.fragment.main

import com.example.obs.player.R
import com.example.obs.player.component.database.entity.GameHistoryEntity

// Picks the history item layout by the entity's area type
internal object HistoryItemType : (GameHistoryEntity, Int) -> Int {
    /**
     * Only "l" gets the large history layout; "m" and every other value share the medium one.
     */
    override fun invoke(model: GameHistoryEntity, position: Int) = when (model.areaType) {
        "l" -> R.layout.item_game_list_history_l
        else -> R.layout.item_game_list_history_m
    }
}
