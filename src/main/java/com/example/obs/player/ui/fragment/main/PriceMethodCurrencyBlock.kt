package com.example.obs.player.ui.fragment.main

import com.drake.net.request.BodyRequest
import com.example.obs.player.component.data.safeJson
import com.example.obs.player.constant.UserConfig

/**
 * Adds the user's current price currency code to the request body.
 */
data object PriceMethodCurrencyBlock : (BodyRequest) -> Unit by({ body ->
    body.safeJson("currency" to UserConfig.priceMethod.code)
})
