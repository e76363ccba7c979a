/*
 * Loops over a subscription to the shared event channel until it ends or the coroutine is
 * cancelled, passing each ArrayList event to block.
 */
package com.example.obs.player.ui.activity.mine.recharge

import com.drake.channel._channel
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope

public suspend fun CoroutineScope.receiveArrayList(vararg tags: String, block: suspend CoroutineScope.(msg: Any) -> Unit) {
    for (event in _channel.openSubscription()) {
        val msg = event.event
        if (msg is ArrayList<*>) {
            // An empty tag list accepts every tag.
            if (tags.isEmpty() || tags.contains(event.tag))
                block(msg)
        }
    }
}
