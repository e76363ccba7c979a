package com.example.obs.player.model

import androidx.annotation.DrawableRes
import com.example.obs.player.R
import java.math.BigDecimal

/**
 * A betting chip: [number] in hundredths of the price method's money, [gold] its worth in hundredths of gold. A
 * [isCustom] chip takes the amount the member enters; [isShow]: its amount label shows while it is selected.
 */
data class Chip(val id: Int = 0, var number: BigDecimal = BigDecimal.ZERO, var gold: BigDecimal = BigDecimal.ZERO, val isCustom: Boolean = false) {
    var isShow = false

    @get:DrawableRes
    val iconWithPadding: Int get() = if (isCustom) R.drawable.ic_chip_custom else R.drawable.ic_chip

    /** The chips offered under one price method. */
    data class PokerList(val priceMethod: String, val chips: List<Chip>)
}
