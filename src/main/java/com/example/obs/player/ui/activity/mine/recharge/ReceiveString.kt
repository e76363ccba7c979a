/*
 * Works like the ArrayList receiver but forwards only String events; block runs inside the loop,
 * so the next event is read only after it returns.
 */
package com.example.obs.player.ui.activity.mine.recharge

import com.drake.channel._channel
import kotlinx.coroutines.CoroutineScope

public suspend fun CoroutineScope.receiveString(vararg tags: String, block: suspend CoroutineScope.(msg: Any) -> Unit) {
    for (event in _channel.openSubscription()) {
        val msg = event.event
        if (msg is String) {
            if (tags.isEmpty() || tags.contains(event.tag))
                block(msg)
        }
    }
}
