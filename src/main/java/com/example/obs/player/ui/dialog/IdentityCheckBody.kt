/*
 * Request body setter that writes the currency code as the only JSON field of an identity-check
 * request.
 */
package com.example.obs.player.ui.dialog

import com.drake.net.request.BodyRequest
import com.example.obs.player.component.data.safeJson

class IdentityCheckBody(private val currencyCode: String):(BodyRequest) -> Unit {
    //使用BodyRequest提交是json
    override fun invoke(request: BodyRequest) {
        request.safeJson("currencyCode" to currencyCode)
    }
}
