/*
 * Function object that, when invoked, starts the activity's background preload.
 */
package com.example.obs.player.ui.activity.live

class OnTailPreload(
    private val activity: PlayerVideoSlideActivity,
) : () -> Unit{
    override fun invoke() {
        activity.onPreLoadBackground()
    }

}
