package com.example.obs.player.ui.fragment.main

import com.drake.brv.f_2
import com.example.obs.player.component.database.entity.GameHistoryEntity

internal class GameFragmentInitView6Click2(private val fragment: GameFragment) :
    (f_2.a_2, Int) -> Unit {

    override fun invoke(holder: f_2.a_2, clickId: Int) {
        // The click id is dropped, as in GameFragmentInitView2Click for history items.
        fragment.onHistoryItemClicked(holder.t<GameHistoryEntity>())
    }
}
