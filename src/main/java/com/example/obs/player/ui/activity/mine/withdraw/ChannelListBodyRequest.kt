/*
 * Fills the channel list request body with the activity's currency code, read when the request is
 * built rather than when this is constructed.
 */
package com.example.obs.player.ui.activity.mine.withdraw

import com.drake.net.request.BodyRequest
import com.example.obs.player.component.data.safeJson

internal class ChannelListBodyRequest(
    val activity: DCWithdrawalConfirmActivity
) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.safeJson(
            "currency" to activity.model.currencyCode,
        )
    }
}
