/*
 * Request-body block that sends the fragment's currencyUnit as the currencyCode field through
 * safeJson.
 */
package com.example.obs.player.ui.fragment.mine.recharge.channel

import com.drake.net.request.BodyRequest
import com.example.obs.player.component.data.safeJson

class IdentityCheckPostBlock(private val fragment: RechargeFragment01) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
            request.safeJson("currencyCode" to fragment.currencyUnit)
    }
}
