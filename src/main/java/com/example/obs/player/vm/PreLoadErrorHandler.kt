package com.example.obs.player.vm

@Suppress("DEPRECATION")
private object PreLoadErrorHandler : (Throwable) -> Unit {
    /**
     * Errors are only printed and never rethrown to the caller.
     */
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
