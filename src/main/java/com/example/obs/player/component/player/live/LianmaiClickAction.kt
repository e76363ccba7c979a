/*
 * Click action for a co-host seat view, which reads the seat's LianmaiUser from the view tag. The
 * user's own seat opens the interaction dialog with the current mute state, and any other seat
 * opens that member's info dialog.
 */
package com.example.obs.player.component.player.live

import android.text.TextUtils
import android.view.View
import com.eclipse.paho.mqtt.model.LianmaiUser
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.ui.dialog.live.LianmaiInteractiveDialog

class LianmaiClickAction(
    private val view: View,
    private val manager: LiveManager
) : () -> Unit {
    override fun invoke() {
        // A view with no tag, or a tag that is not a LianmaiUser, makes the click do nothing.
        val target = view.tag as? LianmaiUser
        target?.let {
            // Own seat opens the interaction dialog, other seats show the player's info.
            if (TextUtils.equals(it.memberId, UserConfig.memberId.toString())) {
                val dialog = LianmaiInteractiveDialog().apply {
                    muteStatus = manager.isPlayerMuted
                    // anchorId must be set before a seat is clicked, because the !! throws
                    // NullPointerException when it is null, here and in the other branch.
                    anchorId = manager.mViewModel.anchorId!!
                }
                dialog.show(manager.childFragmentManager, "")
            } else {
                manager.showPlayerInfoDialog(memberId = it.memberId, anchorId = manager.mViewModel.anchorId!!)
            }
        }
    }
}
