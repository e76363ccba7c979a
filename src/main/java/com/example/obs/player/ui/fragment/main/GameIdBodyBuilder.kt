/*
 * Builds a request body as JSON with a single gameId field taken from the given hot game model.
 */
package com.example.obs.player.ui.fragment.main

import com.drake.net.request.BodyRequest
import com.example.obs.player.model.HomeHotGameModel

class GameIdBodyBuilder(private val model: HomeHotGameModel) : (BodyRequest) -> Unit {

    override fun invoke(request: BodyRequest) {
        return request.json("gameId" to model.gameId)
    }

}
