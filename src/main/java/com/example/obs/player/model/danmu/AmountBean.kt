package com.example.obs.player.model.danmu

/** The balance now (an EventBus event). */
data class AmountBean(val amount: String? = null)
