/*
 * Suspends until the given deferred completes, returning its Boolean result.
 */
package com.example.obs.player.ui.widget

import kotlinx.coroutines.CompletableDeferred

internal suspend fun awaitCurrent(currentDeferred: CompletableDeferred<Boolean>): Boolean {
    return currentDeferred.await()
}
