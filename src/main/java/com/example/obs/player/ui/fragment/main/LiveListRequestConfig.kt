/*
 * Adds the live list query parameters to a GET request, reading the page index from the refresh
 * layout on each call.
 */
package com.example.obs.player.ui.fragment.main

import com.drake.brv.PageRefreshLayout
import com.drake.net.request.UrlRequest
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.model.currentTimeToMinute

class LiveListRequestConfig(private val layout: PageRefreshLayout) : (UrlRequest) -> Unit {

    override fun invoke(request: UrlRequest) {
        request.apply {
            param("pn", layout.index)
            // ps stays fixed at 50 whichever page pn names.
            param("ps", 50)
            param("mct", AppConfig.merchantId)
            param("dq", AppConfig.currentRegion.abbr)
            param("lang", AppConfig.currentLanguage.code)
            param("t", currentTimeToMinute)
        }
    }

}
