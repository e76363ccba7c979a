package com.example.obs.player.component.net

import com.drake.net.request.UrlRequest
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.model.currentTimeToMinute

/**
 * @param regionAbbr 区域缩写
 */
private class GameRepositoryGetGameCenterOneRequestConfig(
    private val regionAbbr: String,
) : (UrlRequest) -> Unit {
    /**
     * Runs for each request, so t is recomputed on every call rather than fixed when this config
     * is built.
     */
    override fun invoke(request: UrlRequest) {
        request.apply {
            param("area", regionAbbr)
            param("merchantId", AppConfig.merchantId)
            param("t", currentTimeToMinute)
        }
    }
}
