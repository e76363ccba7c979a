/*
 * A zero-argument callback that closes the game activity when run.
 */
package com.example.obs.player.ui.activity.game

// 返回键：直接退出游戏页
internal class BackPressedFinish(private val activity: X5WebH5GameActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
