/*
 * Passed where a UrlRequest configuration lambda is expected, so invoking it writes the stored
 * game type and platform id, plus the shared merchant and time values, onto that request.
 */
package com.example.obs.player.component.net

import com.drake.net.request.UrlRequest
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.model.currentTimeToMinute

/**
 * GET 请求参数：商户、游戏类型、平台与时间
 */
internal class GameChildCenterRequestBlock(
    private val gameType:Int,
    private val platformId:Long
): (UrlRequest) -> Unit {
    override fun invoke(request: UrlRequest) {
        with(request) {
            param("merchantId",AppConfig.merchantId)
            param("gameType",gameType)
            param("platformId",platformId)
            param("t",currentTimeToMinute)
        }
    }

}
