/*
 * No-argument callback that opens the notification screen from the home fragment.
 */
package com.example.obs.player.ui.fragment.main

import android.content.Intent

import com.example.obs.player.ui.activity.message.NotificationActivity

internal class HomeNotificationAction(
    private val fragment: NewHomeFragment
) : () -> Unit {

    override fun invoke() {
        fragment.run {
            // With no context attached, an empty Intent is started instead.
            startActivity(context?.let { Intent(it, NotificationActivity::class.java) } ?: Intent())
        }
    }
}
