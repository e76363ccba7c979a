/*
 * Builds a request-body block that sends the activity model's currency code as JSON through
 * safeJson.
 */
package com.example.obs.player.ui.activity.mine.withdraw

import com.drake.net.request.BodyRequest
import com.example.obs.player.component.data.safeJson

internal fun identityCheckBlock(activity: DCWithdrawalConfirmActivity): BodyRequest.() -> Unit {
    return {
        safeJson("currencyCode" to activity.model.currencyCode)
    }
}
