/*
 * Check-change callback that copies the checked state into the row's PayChannelData and, on
 * checking, clears other checked channels and switches the activity's pay way.
 */
package com.example.obs.player.ui.activity.mine.recharge

import com.drake.brv.BindingAdapter
import com.example.obs.player.model.PayChannelData

internal class RechargeActivityPayChannelChecked(private val adapter: BindingAdapter, private val activity: RechargeActivity) :
    (Int, Boolean, Boolean) -> Unit {

    override fun invoke(position: Int, checked: Boolean, allChecked: Boolean) {
        val item = adapter.getModel<PayChannelData>(position)
        item.checked = checked
        if (checked) {
            // Only one pay channel may stay selected
            activity.payChannels.forEachIndexed { i, p ->
                if (i != position && p.checked) {
                    p.checked = false
                    p.notifyChange()
                }
            }
            activity.changePayWay(position)
        }
        // Unchecking refreshes only this item; no other channel is selected.
        item.notifyChange()
    }
}
