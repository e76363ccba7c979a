package com.example.obs.player.ui.fragment.main

import kotlinx.coroutines.delay

suspend fun NewHomeFragment.loadNotificationAfterDelay() {
    // Cancelling the coroutine during this 500 ms wait skips the load.
    delay(500)
    loadNotification(true, true)
}
