package com.example.obs.player.ui.activity.live

import com.drake.channel.c
import com.example.obs.player.model.event.RemoveRoomEvent
import kotlinx.coroutines.CoroutineScope

class RemoveRoomEventReceiver(
    private val tags: Array<out String>,
    private val block: suspend CoroutineScope.(data: Any?) -> Unit)
{
    suspend fun receive(scope: CoroutineScope){
        for (event in c.a().n()) {
            // Calls block only for RemoveRoomEvent; an empty tags array accepts every tag,
            // otherwise event.b() must be listed.
            if (event.a() is RemoveRoomEvent && (tags.isEmpty() || tags.contains(event.b()))) {
                scope.block(event.a())
            }
        }
    }
}
