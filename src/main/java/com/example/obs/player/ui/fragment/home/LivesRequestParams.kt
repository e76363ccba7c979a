package com.example.obs.player.ui.fragment.home

import com.drake.brv.PageRefreshLayout
import com.drake.net.request.UrlRequest
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.model.currentTimeToMinute

/**
 * 请求参数
 */
internal fun livesRequestParams(layout: PageRefreshLayout): UrlRequest.() -> Unit =
    {
        param("pn", layout.index)
        param("ps", 50)
        param("mct", AppConfig.merchantId)
        param("dq", AppConfig.currentRegion.abbr)
        param("lang", AppConfig.currentLanguage.code)
        param("t", currentTimeToMinute)
    }
