/*
 * Builds the JSON body for the room request from the view model's anchor id, the H.265 support
 * flag in AppConfig and a fixed spH5 value of 1.
 */
package com.example.obs.player.vm.game

import com.drake.net.request.BodyRequest
import com.example.obs.player.component.data.safeJson
import com.example.obs.player.constant.AppConfig

class IntoRoomRefactorBody (private val viewModel: PlayerViewModel): (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.safeJson(
            "anchorId" to viewModel.anchorId,
            "isSupportH265" to AppConfig.isSupportH265(),
            "spH5" to 1
        )
    }
}
