/*
 * Error callback for a suspended code-rate selection: it logs the throwable and resumes the
 * waiting caller with false.
 */
package com.example.obs.player.component.player.live

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.isActive

private class SelectCodeRateErrorHandler(
    private val continuation: Continuation<Boolean>,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
        // Resumes only while the continuation's context is still active.
        if (continuation.context.isActive) {
            continuation.resume(false)
        }
    }
}
