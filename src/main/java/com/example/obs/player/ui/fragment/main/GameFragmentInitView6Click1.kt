package com.example.obs.player.ui.fragment.main

import com.drake.brv.f_2
import com.example.obs.player.model.GameListModel

internal class GameFragmentInitView6Click1(private val fragment: GameFragment) :
    (f_2.a_2, Int) -> Unit {

    override fun invoke(holder: f_2.a_2, clickId: Int) {
        // Unlike the history click handlers, the click id is passed through here.
        fragment.onGameItemClicked(holder.t<GameListModel>(), clickId)
    }
}
