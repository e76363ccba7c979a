/*
 * Fills a request body with the activity's gameId through safeJson, unlike the plain variant
 * setting no fileType extra.
 */
package com.example.obs.player.ui.activity.game

import com.drake.net.request.BodyRequest
import com.example.obs.player.component.data.safeJson

class LiveProductSafePostBody(private val activity: InternalH5GameActivity) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.safeJson(
            "gameId" to activity.gameId,
        )
    }
}
