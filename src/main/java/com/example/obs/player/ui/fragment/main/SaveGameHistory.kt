/*
 * When invoked, inserts the given hot game model into the user database's game history.
 */
package com.example.obs.player.ui.fragment.main

import com.example.obs.player.constant.userDatabase
import com.example.obs.player.model.HomeHotGameModel

class SaveGameHistory(private val model: HomeHotGameModel) : () -> Unit {

    override fun invoke() {
        userDatabase.gameHistoryDao().insert(model)
    }

}
