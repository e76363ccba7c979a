/*
 * No-argument function object that starts the activity's background preload when called.
 */
package com.example.obs.player.ui.activity.live

class ExecuteLoadDelayedPreload(
    private val activity: PlayerVideoSlideActivity,
) : () -> Unit {
    override fun invoke() {
        activity.onPreLoadBackground()
    }
}
