package com.example.obs.player.ui.fragment.main

import com.drake.channel._channel
import com.example.obs.player.constant.AppConfig

import kotlinx.coroutines.CoroutineScope

// Forwards every ServerStatusChangedEvent whose tag matches (or any tag when none are given)
internal suspend fun CoroutineScope.receiveServerStatusEvents(
    vararg events: String,
    handler: suspend CoroutineScope.(Any?) -> Unit
) {
    // Each message is checked by type before tag, so other types are skipped whatever their tag.
    for (channelMessage in _channel.openSubscription()) {
        if (channelMessage.event is AppConfig.ServerStatusChangedEvent) {
            if (events.isEmpty() || events.contains(channelMessage.tag)) {
                // The handler gets the event object itself, not its tag.
                handler.invoke(this, channelMessage.event)
            }
        }
    }
}
