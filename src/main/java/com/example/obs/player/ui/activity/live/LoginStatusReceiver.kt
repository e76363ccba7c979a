package com.example.obs.player.ui.activity.live

import com.drake.channel.c
import com.example.obs.player.component.data.LoginStatus
import kotlinx.coroutines.CoroutineScope

/**
 * PlayerVideoSlideActivity 收到渠道消息类
 */
class LoginStatusReceiver(private val tags: Array<out String>,
                          private val block: suspend CoroutineScope.(data: Any?) -> Unit)
{
    suspend fun receive(scope: CoroutineScope){
        for (event in c.a().n()) {
            // Calls block only for StatusLogout; an empty tags array accepts every tag, otherwise
            // event.b() must be listed.
            if (event.a() is LoginStatus.StatusLogout && (tags.isEmpty() || tags.contains(event.b()))) {
                scope.block(event.a())
            }
        }
    }
}
