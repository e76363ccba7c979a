/*
 * Fills the query parameters for a live-ids request from a LiveRoomBean. Merchant, region,
 * language and a minute timestamp are sent on every call. Only for the v2 live-center path does it
 * also add label, area, search text and one parameter chosen by filterType.
 */
package com.example.obs.player.vm

import com.drake.net.request.UrlRequest
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.model.LiveRoomBean
import com.example.obs.player.model.currentTimeToMinute

class LiveLidsRequestConfig(
    private val liveLidsPath: String,
    private val roomBean: LiveRoomBean
) : (UrlRequest) -> Unit {

    override fun invoke(request: UrlRequest) {
        request.param("mct", AppConfig.merchantId)
        request.param("dq", AppConfig.currentRegion.abbr)
        request.param("lang", AppConfig.currentLanguage.code)
        if (liveLidsPath == "/scrolliv/live/app/liveCenter/v2/get-live-ids.json") {
            // An empty filterCode becomes null before being passed to any parameter.
            val filterCode = roomBean.filterCode.takeIf { it.isNotEmpty() } // 共用
            // With filterType LABEL, lbl is filterCode; otherwise it is labelId, or null when
            // labelId is empty.
            request.param(
                "lbl",
                if (roomBean.filterType == "LABEL") filterCode else roomBean.labelId.takeIf { it.isNotEmpty() }
            )
            request.param(
                "area", when {
                    roomBean.filterType == "COUNTRY" -> filterCode
                    // Area is used only when filterType is not COUNTRY and the room came from
                    // LiveCenterListRegion.
                    roomBean.fromWhere == "LiveCenterListRegion" -> roomBean.area.takeIf { it.isNotEmpty() }
                    else -> null
                }
            )
            request.param("txt", roomBean.searchText.takeIf { it.isNotEmpty() })
            // Types not listed here, such as LABEL or COUNTRY, add no extra parameter.
            when (roomBean.filterType) {
                "LANGUAGE" -> request.param("al", filterCode)
                "AGE" -> request.param("age", filterCode)
                "BMI" -> request.param("bmi", filterCode)
                "GAME" -> request.param("gid", filterCode)
                "INTERACT" -> request.param("hd", filterCode)
                "GENDER" -> request.param("xb", filterCode)
            }

        }
        request.param("t", currentTimeToMinute)
    }
}
