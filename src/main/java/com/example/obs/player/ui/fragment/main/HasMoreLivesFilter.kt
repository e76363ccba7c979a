package com.example.obs.player.ui.fragment.main

import com.drake.brv.f_2
import com.example.obs.player.model.LivesModel

/**
 * True while fewer lives are loaded than total, for example 50 of 120.
 */
private class HasMoreLivesFilter(private val fragment: NewHomeFragment, private val homeLivesModel: LivesModel): (f_2) -> Boolean {
    override fun invoke(addData: f_2): Boolean {
        return fragment.totalLives.size < homeLivesModel.total
    }
}
