/*
 * Keeps the List<CheckRateData> generic type readable at runtime for response conversion.
 */
package com.example.obs.player.ui.fragment.mine.recharge.channel

import com.drake.net.reflect.TypeToken
import com.example.obs.player.model.CheckRateData

class CheckRateListTypeToken : TypeToken<List<CheckRateData>>()
