/*
 * Fills a request body with the currency code of the fragment's mChsBean, read each time the
 * request is built.
 */
package com.example.obs.player.ui.fragment.mine.recharge.channel

import com.drake.net.request.BodyRequest
import com.example.obs.player.component.data.safeJson

internal class RechargeChannelListBody internal constructor(private val fragment: RechargeFragment03) :
        (BodyRequest) -> Unit {
    override operator fun invoke(request: BodyRequest) {
        // If mChsBean or its code is null, an empty string is sent and the field is still present.
        request.safeJson("currencyCode" to (fragment.mChsBean?.currencyCode ?: ""))
    }

}
