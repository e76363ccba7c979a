/*
 * Suspends while it reads the global _channel subscription and hands each String event to block,
 * filtering by tag when tags are given.
 */
package com.example.obs.player.ui.dialog

import com.drake.channel._channel
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.receiveEventLoop(tags: Array<out String>, block: suspend CoroutineScope.(msg: Any) -> Unit) {
    for (bus in _channel.openSubscription()) {
        val any = bus.event
        // Non-String events are skipped silently.
        if (any is String) {
            // With no tags, every String event is delivered whatever its tag.
            if (tags.isEmpty()) {
                block.invoke(this, any)
            } else {
                if (tags.contains(bus.tag)) {
                    block.invoke(this, any)
                }
            }
        }
    }
}
