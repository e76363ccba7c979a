package com.example.obs.player.model

/** The member's price method (/plr/vuubo/setting-valuation/get): a currency code, its rate to gold and symbol. */
data class PriceMethodData(val code: String = "GOLD", val rate: String = "1", val currencySymbol: String = "")
