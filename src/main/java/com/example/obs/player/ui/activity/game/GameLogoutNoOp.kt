/*
 * A shared do-nothing callback, usable wherever a () -> Unit is required.
 */
package com.example.obs.player.ui.activity.game

// 退出游戏的默认回调：不做任何处理
object GameLogoutNoOp : () -> Unit {
    override fun invoke() {
    }
}
