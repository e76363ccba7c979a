package com.example.obs.player.ui.fragment.main

import android.content.Intent

import com.drake.brv.f_2
import com.drake.serialize.intent.x
import com.example.obs.player.model.HomeNewsBean
import com.example.obs.player.ui.activity.message.NotificationDetailActivity

/**
 * Click handler for notification rows; opens NotificationDetailActivity for the clicked
 * HomeNewsBean.
 */
class NotificationItemClick(private val fragment: NewHomeFragment) : (f_2.a_2, Int) -> Unit {

    override fun invoke(onClick: f_2.a_2, poi: Int) {
        // Throws ClassCastException if the row's model is not a HomeNewsBean.
        val homeNewsBean = onClick.t() as HomeNewsBean
        val context = fragment.context
        // Without a context, fall back to an empty intent
        val intent = if (context != null) {
            Intent(context, NotificationDetailActivity::class.java).apply {
                x("type" to homeNewsBean.type)
            }
        } else {
            Intent()
        }
        fragment.startActivity(intent)
    }
}
