package com.example.obs.player.ui.fragment.main

import com.example.obs.player.constant.userDatabase
import com.example.obs.player.model.GameListModel

// Records the clicked game in the play history
internal class SaveCategoryGameHistory(
    private val model: GameListModel,
    private val fragment: GameFragment
) : () -> Unit {
    override fun invoke() {
        userDatabase.gameHistoryDao().insert(model, fragment.categoryId)
    }
}
