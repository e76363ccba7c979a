package com.example.obs.player.ui.activity.mine.recharge

import com.drake.brv.BindingAdapter

internal class RechargeActivityItemClick(private val adapter: BindingAdapter) :
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {

    override fun invoke(onBindViewHolder: BindingAdapter.BindingViewHolder, viewType: Int) {
        // Reads the holder's current layout position rather than one captured earlier.
        adapter.setChecked(onBindViewHolder.layoutPosition, true)
    }
}
