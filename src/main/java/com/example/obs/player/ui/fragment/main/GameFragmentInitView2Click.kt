package com.example.obs.player.ui.fragment.main

import com.drake.brv.f_2
import com.example.obs.player.component.database.entity.GameHistoryEntity

internal class GameFragmentInitView2Click(private val fragment: GameFragment) :
    (f_2.a_2, Int) -> Unit {
    override fun invoke(holder: f_2.a_2, clickId: Int) {
        // The click id is ignored; any click goes to onHistoryItemClicked.
        fragment.onHistoryItemClicked(holder.t<GameHistoryEntity>())
    }
}
