package com.example.obs.player.ui.activity.main

import com.drake.net.request.UrlRequest
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.model.currentTimeToMinute

object MerchantParams : (UrlRequest) -> Unit {
    /**
     * Applied to each request given this; values are read per request, so a language change
     * applies at once.
     */
    override fun invoke(param: UrlRequest) {
        // 公共请求参数
        param.param("merchantId", AppConfig.merchantId)
        param.param("lang", AppConfig.currentLanguage.code)
        param.param("t", currentTimeToMinute)
    }
}
