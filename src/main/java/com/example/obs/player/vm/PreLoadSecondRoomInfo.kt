/*
 * Adds the same query parameters as PreLoadFirstRoomInfo: the bean's aid, AppConfig's merchant,
 * language and region, and current-minute time.
 */
package com.example.obs.player.vm

import com.drake.net.request.UrlRequest
import com.example.obs.player.component.data.LiveLidsBean
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.model.currentTimeToMinute

@Suppress("DEPRECATION")
internal class PreLoadSecondRoomInfo(private val bean: LiveLidsBean) : (UrlRequest) -> Unit {
    override fun invoke(request: UrlRequest) {
        request.run {
            param("aid", bean.aid)
            param("mctId", AppConfig.merchantId)
            param("lang", AppConfig.currentLanguage.code)
            // spH5 and dt are always sent as 1, whatever the bean holds.
            param("spH5", 1)
            param("area", AppConfig.currentRegion.abbr)
            param("dt", 1)
            param("t", currentTimeToMinute)
        }
    }
}
