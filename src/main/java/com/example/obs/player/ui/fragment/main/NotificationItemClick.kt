/*
 * Handles a tap on a notification row by opening NotificationDetailActivity through the host
 * fragment's startActivity, passing along the row's type.
 */
package com.example.obs.player.ui.fragment.main

import android.content.Intent

import com.drake.brv.BindingAdapter
import com.drake.serialize.intent.putExtras
import com.example.obs.player.model.HomeNewsBean
import com.example.obs.player.ui.activity.message.NotificationDetailActivity

class NotificationItemClick(private val fragment: NewHomeFragment) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    /**
     * viewId is not used, so every clicked view in the row opens the same screen.
     */
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        // The row must be bound to a HomeNewsBean, because getModel casts the bound item to that
        // type.
        val homeNewsBean = holder.getModel<HomeNewsBean>()
        val context = fragment.context
        // Without a context, fall back to an empty intent
        val intent = if (context != null) {
            Intent(context, NotificationDetailActivity::class.java).apply {
                // Only the type is passed, under the key "type".
                putExtras("type" to homeNewsBean.type)
            }
        } else {
            Intent()
        }
        fragment.startActivity(intent)
    }
}
