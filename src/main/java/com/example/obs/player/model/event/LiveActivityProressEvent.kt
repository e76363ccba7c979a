package com.example.obs.player.model.event

import java.math.BigDecimal

/** The member spent [amount] in the live room (type 1: a tip), for the room's activity progress. */
data class LiveActivityProressEvent(val amount: BigDecimal, val type: Int)
