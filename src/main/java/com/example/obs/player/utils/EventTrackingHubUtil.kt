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

    /** Stand-in for the recharge event of the tracking services: this build reports to none, so nothing is sent. */
    fun trackRecharge() {}

    /** The TikTok ad click that brought the install; this build has no TikTok tracking. */
    val tikTokConfig = TikTokConfig()

    class TikTokConfig(val isTikTokEnable: Boolean = false, val adsterraUrl: String = "", val clickId: String = "")
}
