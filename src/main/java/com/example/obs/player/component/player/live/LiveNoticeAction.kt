/*
 * Closes the live notice dialog if it is showing, then opens the game selection dialog through the
 * manager.
 */
package com.example.obs.player.component.player.live


class LiveNoticeAction(
    private val manager: LiveManager
) : () -> Unit {
    override fun invoke() {
        if (manager.liveNoticeDialog.isVisible) {
            manager.liveNoticeDialog.dismiss()
        }

        manager.showSelectGameDialog()
    }
}
