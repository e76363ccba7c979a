package com.example.obs.player.model

/** Flag icon URLs by region code and by currency code, from /startupmo/areas/get-icon.json. */
data class RegionFlagsModel(val areaFlags: Map<String, String> = emptyMap(), val currencyFlags: Map<String, String> = emptyMap())
