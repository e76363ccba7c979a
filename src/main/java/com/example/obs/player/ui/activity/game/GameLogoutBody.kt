/*
 * Writes the activity's platform and kind ids into the request as JSON.
 */
package com.example.obs.player.ui.activity.game

import com.drake.net.request.BodyRequest

// 退出游戏接口请求体配置：仅 platformId + kindId
internal class GameLogoutBody(private val activity: X5WebH5GameActivity) :
    (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        // The values are read when this runs, not when the object is constructed.
        request.json(
            "platformId" to activity.platformId,
            "kindId" to activity.kindId
        )
    }
}
