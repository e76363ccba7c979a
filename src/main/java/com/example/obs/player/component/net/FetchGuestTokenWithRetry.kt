package com.example.obs.player.component.net

import com.drake.net.internal.NetDeferred
import com.example.obs.player.model.GuestTokenData
import com.example.obs.player.ui.activity.main.IPRestrictionActivity
import com.example.obs.player.utils.toastLanguage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

/**
 * Fetches guest token from server with up to 3 attempts, 1 second interval.
 * Throws CancellationException if IP is locked.
 */
suspend fun CoroutineScope.fetchGuestTokenWithRetry(): GuestTokenData {
    // if IP is locked, cancel
    if (IPRestrictionActivity.isLocked()) {
        // Thrown before any request is made, so callers see a cancellation rather than a network
        // error.
        throw CancellationException("IP is restricted")
    }

    val maxRetries = 3
    var lastException: Exception? = null
    repeat(maxRetries) {
        try {
            // With SupervisorJob as its parent, a failed request does not cancel the calling
            // scope. The failure is rethrown from await instead.
            return NetDeferred(
                async(Dispatchers.IO + SupervisorJob()) {
                    postGuestToken(url = "/auth-service/oauth/getToken", block = guestTokenRequestBlock)
                }
            ).await()
        } catch (e: Exception) {
            e.printStackTrace()
            lastException = e
            // if is cancellation or IP restriction, stop retry
            if (e is CancellationException || IPRestrictionActivity.isLocked()) {
                // A cancellation stops the retries at once and is rethrown as it is.
                throw if (e is CancellationException) e else CancellationException("IP is restricted")
            }
            // retry after 1 second if there are remaining attempts
            if (it < maxRetries - 1) {
                // Waits only between attempts, so three attempts add at most two one-second
                // delays.
                delay(1000)
            }
        }
    }

    // Reached only after all three attempts have failed. The last failure is rethrown.
    toastLanguage("network.error")
    throw lastException ?: RuntimeException("Fetch guest token failed after $maxRetries retries")
}
