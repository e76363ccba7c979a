/*
 * Click handler that checks the clicked row in the adapter at the holder's current layout
 * position; the view id is ignored.
 */
package com.example.obs.player.ui.activity.mine.recharge

import com.drake.brv.BindingAdapter

internal class RechargeActivityItemClick(private val adapter: BindingAdapter) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        adapter.setChecked(holder.layoutPosition, true)
    }
}
