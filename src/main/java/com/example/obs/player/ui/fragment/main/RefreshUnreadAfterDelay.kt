package com.example.obs.player.ui.fragment.main

import kotlinx.coroutines.delay

suspend fun NewHomeFragment.refreshUnreadAfterDelay() {
    // Cancelling the coroutine during this 500 ms wait skips both calls.
    delay(500)
    loadNotification(true,false)
    updateUnreadMsg()
}
