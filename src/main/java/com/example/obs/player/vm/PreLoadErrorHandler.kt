/*
 * Preload error callback that only prints the stack trace.
 */
package com.example.obs.player.vm

@Suppress("DEPRECATION")
internal object PreLoadErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
