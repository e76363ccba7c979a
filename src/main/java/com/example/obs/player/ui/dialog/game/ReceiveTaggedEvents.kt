package com.example.obs.player.ui.dialog.game

import com.drake.channel._channel

import kotlinx.coroutines.CoroutineScope

suspend inline fun CoroutineScope.receiveTaggedEvents(vararg tags: String, crossinline block: suspend CoroutineScope.(String) -> Unit) {
    val iterator = _channel.openSubscription().iterator()
    // hasNext() suspends until the next event arrives or the channel closes
    while (iterator.hasNext()) {
        val event = iterator.next()
        if (event.event is String) {
            // An empty tag list accepts every String event; otherwise event.tag must be among the
            // given tags.
            if (tags.isEmpty() || tags.contains(event.tag)) {
                block(event.event as String)
            }
        }
    }
}
