/*
 * Fetches a guest token synchronously on the IO dispatcher and passes it to the loaded page by
 * calling its setNewVisitorToken script function.
 */
package com.example.obs.player.ui.fragment.main

import com.example.obs.player.component.net.TokenInterceptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun refreshGuestToken(fragment: ActivitiesFragment) {
    try {
        val token = withContext(Dispatchers.IO) {
            TokenInterceptor.fetchGuestTokenSync()
        }
        // post runs the script on the web view's UI thread.
        fragment.binding.webView.post {
            val js = "javascript:setNewVisitorToken('${token}')"
            fragment.binding.webView.evaluateJavascript(js) { _ ->
            }
        }
    } catch (e: Exception) {
        // A failed fetch is only printed, so the page keeps whatever token it had.
        e.printStackTrace()
    }
}
