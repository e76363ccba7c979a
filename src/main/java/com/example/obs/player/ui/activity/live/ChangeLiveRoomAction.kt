/*
 * Switches the activity's live content back to the event's previous anchor, first hiding the
 * back-to-room view.
 */
package com.example.obs.player.ui.activity.live

import android.view.View
import com.example.obs.player.component.data.LiveLidsBean
import com.example.obs.player.databinding.LayoutLiveRoomBinding
import com.example.obs.player.model.event.ChangeLiveRoomEvent

class ChangeLiveRoomAction(
    private val roomBinding: LayoutLiveRoomBinding,
    private val activity: PlayerVideoSlideActivity,
    private val changeLiveRoomEvent: ChangeLiveRoomEvent
) {
    operator fun invoke(text: String) {
        roomBinding.tvBackRoom.visibility = View.GONE
        // previousAnchorId is turned into a string to build the LiveLidsBean passed to
        // changeLiveContent.
        activity.changeLiveContent(LiveLidsBean(changeLiveRoomEvent.previousAnchorId.toString()))
    }
}
