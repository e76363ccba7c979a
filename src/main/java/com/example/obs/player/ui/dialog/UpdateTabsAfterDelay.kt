package com.example.obs.player.ui.dialog

/**
 * Waits briefly, then refreshes the dialog's tabs.
 */
internal suspend fun TipLovenseTurntableDialog.updateTabsAfterDelay() {
    // Wait 200ms before refreshing
    kotlinx.coroutines.delay(200)

    // If the calling coroutine is cancelled during the delay, this refresh does not run.
    updateTabsDynamic()
}
