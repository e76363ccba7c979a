/*
 * Handles a live banner tap, and only after the login check passes. It shows an offline toast if
 * the anchor is flagged, otherwise the lucky spin dialog when enabled.
 */
package com.example.obs.player.component.player.live

import com.example.obs.player.constant.showLoginTips
import com.example.obs.player.model.showToast

class LiveBannerClickListener(private val manager: LiveManager) : () -> Unit {
    override fun invoke() {
        manager.run {
            showLoginTips {
                when {
                    isAnchorDownloaded -> languageString("live.room.anchor.offline").showToast()

                    // Nothing is shown if the dialog fragment is null.
                    mViewModel.isLuckySpinDisplay -> luckySpinWheelDialogFragment?.show(fragmentManager, "")

                    else -> Unit
                }
            }
        }
    }
}
