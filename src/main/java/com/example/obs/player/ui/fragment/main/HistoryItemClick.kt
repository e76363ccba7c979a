/*
 * Acts as a click callback for history rows, handing the fragment the row's GameHistoryEntity.
 */
package com.example.obs.player.ui.fragment.main

import com.drake.brv.BindingAdapter
import com.example.obs.player.component.database.entity.GameHistoryEntity

internal class HistoryItemClick(private val fragment: GameFragment) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, clickId: Int) {
        // The click id is dropped, so every clickable view in a row leads to the same call.
        fragment.onHistoryItemClicked(holder.getModel<GameHistoryEntity>())
    }
}
