/*
 * Passes the anchor info action to showLoginTips instead of calling it directly.
 */
package com.example.obs.player.component.player.live

import android.view.View

import com.example.obs.player.constant.showLoginTips

fun LiveManager.onAnchorClicked(view: View) {
    showLoginTips {
        anchorInfoTap()
    }
}
