/*
 * Opens the player info dialog for a PK seat member. A null anchor id is passed on as the string
 * "null".
 */
package com.example.obs.player.component.player.live

import com.eclipse.paho.mqtt.model.PkSeatUser

class PkSeatInfoAction(
    private val manager: LiveManager,
    private val user: PkSeatUser
) : () -> Unit {
    override fun invoke() {
        manager.showPlayerInfoDialog(memberId = user.memberId, anchorId = manager.mViewModel.anchorId.toString())
    }
}
