package com.example.obs.player.utils

import android.webkit.WebSettings
import com.example.obs.player.base.App

object EventTrackingHubUtil {
    var userAgent = ""

    fun initWebViewUserAgent() {
        userAgent = runCatching { WebSettings.getDefaultUserAgent(App.application) }.getOrDefault("")
    }

    /** Refreshes what the tracking reports carry. */
    fun updateCache() = initWebViewUserAgent()
}
