/*
 * Cancels easyWindow when it is set; otherwise does nothing.
 */
package com.example.obs.player.ui.widget

internal fun SocketBannerControl.cancelEasyWindow() {
    easyWindow?.cancel()
}
