/*
 * A finally handler that ignores the scope and any error, and always runs the stored callback.
 */
package com.example.obs.player.ui.activity.game

import com.drake.net.scope.AndroidScope

// 退出游戏：finally 块在请求完成/失败后执行，调用回调完成退出流程
internal class GameLogoutFinally(private val callBack: () -> Unit) : (AndroidScope, Throwable?) -> Unit {
    override fun invoke(scope: AndroidScope, throwable: Throwable?) {
        callBack.invoke()
    }
}
