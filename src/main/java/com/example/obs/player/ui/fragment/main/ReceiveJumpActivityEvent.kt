package com.example.obs.player.ui.fragment.main

import com.drake.channel.a
import com.example.obs.player.model.event.JumpActivityEvent
import kotlinx.coroutines.CoroutineScope

internal suspend fun receiveJumpActivityEvent(
    scope: CoroutineScope,
    vararg tags: String,
    block: suspend CoroutineScope.(JumpActivityEvent) -> Unit,
) {
    for (flow in a().n()) {
        // Events of other types are skipped.
        if (flow.a() is JumpActivityEvent) {
            // Empty tags accept every event; otherwise b() must match one of tags.
            if (tags.isEmpty() || tags.contains(flow.b())) {
                block.invoke(scope, flow.a() as JumpActivityEvent)
            }
        }
    }
}
