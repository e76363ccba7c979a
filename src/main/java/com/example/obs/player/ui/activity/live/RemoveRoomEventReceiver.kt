package com.example.obs.player.ui.activity.live

import com.drake.channel._channel
import com.example.obs.player.model.event.RemoveRoomEvent
import kotlinx.coroutines.CoroutineScope

class RemoveRoomEventReceiver(
    private val tags: Array<out String>,
    private val block: suspend CoroutineScope.(data: Any?) -> Unit)
{
    suspend fun receive(scope: CoroutineScope){
        for (event in _channel.openSubscription()) {
            // Calls block only for RemoveRoomEvent; an empty tags array accepts every tag,
            // otherwise event.tag must be listed.
            if (event.event is RemoveRoomEvent && (tags.isEmpty() || tags.contains(event.tag))) {
                scope.block(event.event)
            }
        }
    }
}
