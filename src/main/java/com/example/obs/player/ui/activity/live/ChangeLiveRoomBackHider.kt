/*
 * Hides the back-to-room label on each interval callback and ignores the interval and time it
 * receives.
 */
package com.example.obs.player.ui.activity.live

import android.view.View
import com.drake.net.time.Interval
import com.example.obs.player.databinding.LayoutLiveRoomBinding

class ChangeLiveRoomBackHider(private val roomBinding: LayoutLiveRoomBinding) :
    (Interval, Long) -> Unit {
    override fun invoke(interval: Interval, time: Long) {
        roomBinding.tvBackRoom.visibility = View.GONE
    }
}
