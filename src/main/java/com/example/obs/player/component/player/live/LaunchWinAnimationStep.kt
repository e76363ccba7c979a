/*
 * Shows the win animation dialog on the activity's fragment manager, then plays its animation for
 * the given bean. It hands over a dismiss callback that completes the deferred.
 */
package com.example.obs.player.component.player.live

import com.example.obs.player.model.danmu.MyWinBean
import kotlinx.coroutines.CompletableDeferred

internal class LaunchWinAnimationStep(
    private val liveManager: LiveManager,
    private val bean: MyWinBean,
    private val deferred: CompletableDeferred<Boolean>
) {
    fun run() {
        liveManager.liveWinAnimationDialog?.show(
            liveManager.activity.supportFragmentManager,
            "LiveWinAnimationDialog"
        )
        // Both calls are skipped when the dialog is null. The dismiss callback reaches the dialog
        // only through showAnim.
        liveManager.liveWinAnimationDialog?.showAnim(
            bean, LaunchWinAnimationDismiss(liveManager, deferred)
        )
    }
}
