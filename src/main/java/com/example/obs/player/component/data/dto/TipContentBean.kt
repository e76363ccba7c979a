package com.example.obs.player.component.data.dto

/** A tip: its name and amount (gold), and whether the member picked it. */
data class TipContentBean(val name: String? = null, val amount: String = "0", var isSelect: Boolean = false)
