/*
 * Opens the PK info dialog for the other anchor, for the current member, unless the screen is in
 * its cleared state.
 */
package com.example.obs.player.component.player.live

import com.example.obs.player.constant.UserConfig

internal class OtherAnchorInfoAction(
    private val liveManager: LiveManager
) : () -> Unit {
    override fun invoke() {
        if (liveManager.isClearScreenStats
        ) return

        liveManager.showPKAnchorInfoDialog(
            liveManager.otherAnchorId.toLong(), UserConfig.memberId
        )
    }
}
