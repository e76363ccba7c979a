/*
 * Returns a request-configuring lambda that adds the merchant id, game type, platform id and a "t"
 * value to a request.
 */
package com.example.obs.player.component.net

import com.drake.net.request.UrlRequest
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.model.currentTimeToMinute

internal fun gameChildCenterBlock(
    gameType: Int,
    platformId: Long
): UrlRequest.() -> Unit {
    return {
        param("merchantId", AppConfig.merchantId)
        param("gameType", gameType)
        param("platformId", platformId)
        // currentTimeToMinute is read each time the lambda runs, not when it is built.
        param("t", currentTimeToMinute)
    }
}
