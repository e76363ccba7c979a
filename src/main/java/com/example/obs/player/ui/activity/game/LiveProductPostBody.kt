/*
 * Fills a request body with the activity's gameId as JSON and tags the request with a "zip"
 * fileType extra.
 */
package com.example.obs.player.ui.activity.game

import com.drake.net.request.BodyRequest

class LiveProductPostBody(private val activity: InternalH5GameActivity) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.json(
            "gameId" to activity.gameId,
        )
        request.setExtra("fileType", "zip")
    }
}
