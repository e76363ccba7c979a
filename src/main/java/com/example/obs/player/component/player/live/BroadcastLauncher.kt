/*
 * Collects the flow and feeds every value to one BroadcastCollector, and launch suspends while
 * collection runs.
 */
package com.example.obs.player.component.player.live

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class BroadcastLauncher(
    private val flow: Flow<Any>,
    private val liveManager: LiveManager,
) {
    suspend fun launch(scope: CoroutineScope) {
        flow.collect(BroadcastCollector(scope, liveManager))
    }
}
