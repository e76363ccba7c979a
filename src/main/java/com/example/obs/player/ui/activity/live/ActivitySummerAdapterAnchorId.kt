/*
 * Returns the activity's current anchor id, read again on every call.
 */
package com.example.obs.player.ui.activity.live

class ActivitySummerAdapterAnchorId(private val activity: PlayerVideoSlideActivity) :
    () -> Long {
    override fun invoke(): Long {
        return activity.currentAnchorId
    }
}
