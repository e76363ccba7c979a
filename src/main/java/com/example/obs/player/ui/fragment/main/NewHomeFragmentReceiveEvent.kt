package com.example.obs.player.ui.fragment.main

import com.drake.channel.c_2
import com.example.obs.player.constant.AppConfig

import kotlinx.coroutines.CoroutineScope

// Forwards every ServerStatusChangedEvent whose tag matches (or any tag when none are given)
internal suspend fun CoroutineScope.receiveServerStatusEvents(
    vararg events: String,
    handler: suspend CoroutineScope.(Any?) -> Unit
) {
    // Each message is checked by type before tag, so other types are skipped whatever their tag.
    for (channelMessage in c_2.a().n()) {
        if (channelMessage.a() is AppConfig.ServerStatusChangedEvent) {
            if (events.isEmpty() || events.contains(channelMessage.b())) {
                // The handler gets the event object itself, not its tag.
                handler.invoke(this, channelMessage.a())
            }
        }
    }
}
