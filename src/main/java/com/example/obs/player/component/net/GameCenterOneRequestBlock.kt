/*
 * When invoked on a request, adds the region, the merchant id and the current time value as query
 * parameters.
 */
package com.example.obs.player.component.net

import com.drake.net.request.UrlRequest
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.model.currentTimeToMinute

internal class GameCenterOneRequestBlock(private val regionAbbr:String):((UrlRequest)->Unit){
    override fun invoke(request: UrlRequest) {
        with(request){
            param("area",regionAbbr)
            param("merchantId",AppConfig.merchantId)
            param("t",currentTimeToMinute)
        }
    }
}
