package com.example.obs.player.model

/** A currency of /plr/grcen/currcy/v2.json. */
data class PricingMethod(val code: String = "", val name: String = "", val currencySymbol: String = "")
