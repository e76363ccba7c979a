/*
 * Configures the hot-games GET request as a function object, passed as the block argument, adding
 * merchant, region and time parameters.
 */
package com.example.obs.player.component.net

import com.drake.net.request.UrlRequest
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.model.currentTimeToMinute

internal class HomeHotGamesBlock(
    private val regionAbbr: String,
) : (UrlRequest) -> Unit {
    override fun invoke(request: UrlRequest) {
        request.apply {
            param("merchantId", AppConfig.merchantId)
            param("area", regionAbbr)
            // The value comes from currentTimeToMinute.
            param("t", currentTimeToMinute)
        }
    }
}
