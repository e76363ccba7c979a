/*
 * Click handler that flips whether the header model shows its amount, then tells the model it
 * changed.
 */
package com.example.obs.player.ui.fragment.main

import com.drake.brv.BindingAdapter
import com.example.obs.player.model.HomeHeaderModel

internal class HomeEyeToggleClick(
    private val fragment: NewHomeFragment
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        fragment.run {
            holder.getModel<HomeHeaderModel>().apply {
                amountShow = !amountShow
                // eye always ends equal to the new amountShow, so true before the click leaves
                // both false.
                eye = amountShow
                notifyChange()
            }
        }
    }
}
