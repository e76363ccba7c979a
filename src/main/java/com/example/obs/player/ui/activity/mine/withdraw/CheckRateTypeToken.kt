package com.example.obs.player.ui.activity.mine.withdraw

import com.drake.net.reflect.TypeToken
import com.example.obs.player.model.CheckRateData

/**
 * Keeps the List<CheckRateData> element type available at runtime for conversion.
 */
class CheckRateTypeToken : TypeToken<List<CheckRateData>>()
