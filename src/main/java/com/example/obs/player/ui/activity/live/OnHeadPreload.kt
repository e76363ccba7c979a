/*
 * Function object that, when called, starts the activity's background preload.
 */
package com.example.obs.player.ui.activity.live

class OnHeadPreload(
    private val activity: PlayerVideoSlideActivity,
) : () -> Unit{
    override fun invoke() {
        activity.onPreLoadBackground()
    }

}
