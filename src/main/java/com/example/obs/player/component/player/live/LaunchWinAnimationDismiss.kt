/*
 * Closes the win animation dialog if one is set, then completes the deferred with true.
 */
package com.example.obs.player.component.player.live

import kotlinx.coroutines.CompletableDeferred

internal class LaunchWinAnimationDismiss(
    private val liveManager: LiveManager,
    private val deferred: CompletableDeferred<Boolean>
) : () -> Unit {
    override fun invoke() {
        liveManager.liveWinAnimationDialog?.dismiss()
        // This runs even when there is no dialog, so anything awaiting the deferred resumes.
        deferred.complete(true)
    }
}
