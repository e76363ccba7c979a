/*
 * Handles a tap on a voice seat whose view tag carries the seated LianmaiUser. The current member
 * gets the interactive dialog with the mute state, and anyone else gets the player info dialog.
 */
package com.example.obs.player.component.player.live

import android.text.TextUtils
import android.view.View
import com.eclipse.paho.mqtt.model.LianmaiUser
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.ui.dialog.live.LianmaiInteractiveDialog

internal class VoiceSeatClick(
    private val view: View,
    private val liveManager: LiveManager
) : () -> Unit {
    override fun invoke() {
        view.tag.let {
            // A null tag or any other tag type does nothing.
            if (it is LianmaiUser) {
                // The user's memberId is compared as text against the current member id's string
                // form.
                if (TextUtils.equals(it.memberId, UserConfig.memberId.toString())) {
                    LianmaiInteractiveDialog().apply {
                        muteStatus = liveManager.isPlayerMuted
                        // Both branches use anchorId!!, which throws if the view model has no
                        // anchor id yet.
                        anchorId = liveManager.mViewModel.anchorId!!
                        show(liveManager.childFragmentManager, "")
                    }
                } else {
                    liveManager.showPlayerInfoDialog(
                        memberId = it.memberId,
                        anchorId = liveManager.mViewModel.anchorId!!
                    )
                }
            }
        }
    }
}
