/*
 * Opens the anchor info dialog when the anchor is tapped.
 */
package com.example.obs.player.component.player.live

fun LiveManager.anchorInfoTap() {
    showAnchorInfoDialog()
}
