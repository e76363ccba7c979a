package com.example.obs.player.component.player.live

import kotlin.jvm.functions.Function0

class LiveNoticeAction(
    private val manager: LiveManager
) : Function0<Unit> {
    override fun invoke() {
        // The notice is dismissed only when visible; the game dialog opens either way.
        if (manager.liveNoticeDialog.isVisible) {
            manager.liveNoticeDialog.dismiss()
        }

        manager.showSelectGameDialog()
    }
}
