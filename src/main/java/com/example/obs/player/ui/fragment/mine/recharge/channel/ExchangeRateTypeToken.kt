/*
 * Captures ExchangeRateModel as a runtime type for postExchangeRate's response conversion.
 */
package com.example.obs.player.ui.fragment.mine.recharge.channel

import com.drake.net.reflect.TypeToken
import com.example.obs.player.model.ExchangeRateModel

class ExchangeRateTypeToken : TypeToken<ExchangeRateModel>()
