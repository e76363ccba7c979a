/*
 * Acts as a click callback for game rows, handing the fragment the row's GameListModel.
 */
package com.example.obs.player.ui.fragment.main

import com.drake.brv.BindingAdapter
import com.example.obs.player.model.GameListModel

internal class GameItemClick(private val fragment: GameFragment) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, clickId: Int) {
        // The click id passes through unchanged.
        fragment.onGameItemClicked(holder.getModel<GameListModel>(), clickId)
    }
}
