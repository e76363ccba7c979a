/*
 * Opens the player info dialog for the clicked PK seat user, passing the view model's anchor id as
 * a string.
 */
package com.example.obs.player.component.player.live

import com.eclipse.paho.mqtt.model.PkSeatUser

internal class PkSeatInfoClick(
    private val liveManager: LiveManager,
    private val seatUser: PkSeatUser
) : () -> Unit {
    override fun invoke() {
        // If anchorId is null, toString() turns it into the text "null".
        liveManager.showPlayerInfoDialog(
            memberId = seatUser.memberId, anchorId = liveManager.mViewModel.anchorId.toString()
        )
    }
}
