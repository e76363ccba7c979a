package com.example.obs.player.ui.fragment.main

import com.drake.channel._channel
import com.example.obs.player.model.event.JumpActivityEvent
import kotlinx.coroutines.CoroutineScope

internal suspend fun receiveJumpActivityEvent(
    scope: CoroutineScope,
    vararg tags: String,
    block: suspend CoroutineScope.(JumpActivityEvent) -> Unit,
) {
    for (flow in _channel.openSubscription()) {
        // Events of other types are skipped.
        if (flow.event is JumpActivityEvent) {
            // Empty tags accept every event; otherwise the tag must match one of tags.
            if (tags.isEmpty() || tags.contains(flow.tag)) {
                block.invoke(scope, flow.event as JumpActivityEvent)
            }
        }
    }
}
