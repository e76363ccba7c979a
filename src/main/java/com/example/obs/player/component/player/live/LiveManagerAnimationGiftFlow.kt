/*
 * Queues each collected flow event on the manager's animation gift queue, then launches
 * exeAnimationGift so collection goes on without waiting.
 */
package com.example.obs.player.component.player.live

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal suspend fun <T> CoroutineScope.collectAnimationGifts(
    flow: Flow<T>,
    manager: LiveManager,
) {
    flow.collect { event ->
        manager.animationGiftQueue.add(event)
        launch {
            manager.exeAnimationGift()
        }
    }
}
