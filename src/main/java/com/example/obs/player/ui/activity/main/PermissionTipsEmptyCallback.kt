/*
 * A no-op callback for places that need a () -> Unit.
 */
package com.example.obs.player.ui.activity.main

// 空回调
object PermissionTipsEmptyCallback : () -> Unit {
    override fun invoke() {
    }
}
