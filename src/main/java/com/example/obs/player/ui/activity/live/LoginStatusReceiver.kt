package com.example.obs.player.ui.activity.live

import com.drake.channel._channel
import com.example.obs.player.component.data.LoginStatus
import kotlinx.coroutines.CoroutineScope

/**
 * PlayerVideoSlideActivity 收到渠道消息类
 */
class LoginStatusReceiver(private val tags: Array<out String>,
                          private val block: suspend CoroutineScope.(data: Any?) -> Unit)
{
    suspend fun receive(scope: CoroutineScope){
        for (event in _channel.openSubscription()) {
            // Calls block only for StatusLogout; an empty tags array accepts every tag, otherwise
            // event.tag must be listed.
            if (event.event is LoginStatus.StatusLogout && (tags.isEmpty() || tags.contains(event.tag))) {
                scope.block(event.event)
            }
        }
    }
}
