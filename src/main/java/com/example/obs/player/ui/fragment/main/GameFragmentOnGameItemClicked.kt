package com.example.obs.player.ui.fragment.main

import com.example.obs.player.constant.userDatabase
import com.example.obs.player.model.GameListModel

import kotlin.jvm.internal.Ref

// Records the clicked game in the play history
internal class GameFragmentOnGameItemClicked(
    private val model: Ref.ObjectRef<GameListModel>,
    private val fragment: GameFragment
) : () -> Unit {
    override fun invoke() {
        // Reads model.element when invoked, so a later reassignment of the reference is what gets
        // stored.
        userDatabase.gameHistoryDao().insert(model.element, fragment.categoryId)
    }
}
