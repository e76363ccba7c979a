/*
 * Works like the other receivers but forwards only arrays whose runtime element type is String.
 */
package com.example.obs.player.ui.activity.mine.recharge

import com.drake.channel._channel
import kotlinx.coroutines.CoroutineScope

public suspend fun CoroutineScope.receiveStringArray(vararg tags: String, block: suspend CoroutineScope.(msg: Any) -> Unit) {
    for (event in _channel.openSubscription()) {
        val msg = event.event
        // isArrayOf checks the array's element type, not its contents, so an Array<Any> holding
        // strings is skipped.
        if (msg is Array<*> && msg.isArrayOf<String>()) {
            if (tags.isEmpty() || tags.contains(event.tag))
                block(msg)
        }
    }
}
