package com.example.obs.player.model

import com.drake.net.request.UrlRequest
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.constant.UserConfig

/**
 * @Description 在线客服参数
 */
val openOnlineServiceParams = { request: UrlRequest ->
    request.param("memberId", UserConfig.memberId.toString())
    request.param("merchantId", AppConfig.merchantId)
    request.param("areaCode", AppConfig.currentRegion.abbr)
    request.param("username", UserConfig.userData.username)
    request.param("langCode", AppConfig.currentLanguage.code)
    request.param("t", currentTimeToMinute)
    Unit
}
