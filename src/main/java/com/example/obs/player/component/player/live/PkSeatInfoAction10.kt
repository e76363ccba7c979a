package com.example.obs.player.component.player.live

import com.eclipse.paho.mqtt.model.PkSeatUser
import kotlin.jvm.functions.Function0

class PkSeatInfoAction10(
    private val manager: LiveManager,
    private val user: PkSeatUser
) : Function0<Unit> {
    override fun invoke() {
        // Uses the member captured when this action was created, not the seat's current occupant.
        manager.showPlayerInfoDialog(memberId = user.memberId, anchorId = manager.mViewModel.anchorId.toString())
    }
}
