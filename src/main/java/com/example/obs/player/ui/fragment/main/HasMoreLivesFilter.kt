/*
 * Decides whether more live items can be loaded by comparing the fragment's loaded count with the
 * model's total.
 */
package com.example.obs.player.ui.fragment.main

import com.drake.brv.BindingAdapter
import com.example.obs.player.model.LivesModel

private class HasMoreLivesFilter(private val fragment: NewHomeFragment, private val homeLivesModel: LivesModel): (BindingAdapter) -> Boolean {
    override fun invoke(addData: BindingAdapter): Boolean {
        // For example, 50 loaded against a total of 120 gives true, and 120 loaded gives false.
        return fragment.totalLives.size < homeLivesModel.total
    }
}
