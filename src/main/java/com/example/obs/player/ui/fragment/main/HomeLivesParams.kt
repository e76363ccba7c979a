/*
 * Fills a live-list request with query parameters taken from the refresh layout's page index and
 * app config.
 */
package com.example.obs.player.ui.fragment.main

import com.drake.brv.PageRefreshLayout
import com.drake.net.request.UrlRequest
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.model.getCurrentTimeToMinute

private class HomeLivesParams(private val layout: PageRefreshLayout): (UrlRequest) -> Unit {

    override fun invoke(request: UrlRequest) {
        with(request) {
            // The page number comes from the refresh layout, so each load requests the layout's
            // current page.
            param("pn", layout.index)
            // A fixed page size of 50 items per request.
            param("ps", 50)
            param("mct", AppConfig.merchantId)
            param("dq", AppConfig.getCurrentRegion().abbr)
            param("lang", AppConfig.getCurrentLanguage().code)
            // The value comes from getCurrentTimeToMinute().
            param("t", getCurrentTimeToMinute())
        }
    }
}
