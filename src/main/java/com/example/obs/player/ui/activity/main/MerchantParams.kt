/*
 * Applied to a UrlRequest, it stamps the request with the shared merchantId, the current language
 * code and a t value from currentTimeToMinute.
 */
package com.example.obs.player.ui.activity.main

import com.drake.net.request.UrlRequest
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.model.currentTimeToMinute

object MerchantParams : (UrlRequest) -> Unit {
    override fun invoke(request: UrlRequest) {
        // 公共请求参数
        request.param("merchantId", AppConfig.merchantId)
        request.param("lang", AppConfig.currentLanguage.code)
        request.param("t", currentTimeToMinute)
    }
}
