package com.example.obs.player.model

import java.math.BigDecimal

/** A betting chip: [number] in the price method's money, [gold] its worth in gold. */
data class Chip(val id: Int = 0, var number: BigDecimal = BigDecimal.ZERO, var gold: BigDecimal = BigDecimal.ZERO) {
    /** The chips offered under one price method. */
    data class PokerList(val priceMethod: String, val chips: List<Chip>)
}
