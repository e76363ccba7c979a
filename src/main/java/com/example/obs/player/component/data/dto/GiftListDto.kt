package com.example.obs.player.component.data.dto

/** The live rooms' gifts (or toys): each with its price, and how long its animation shows ([stopTime], seconds). */
data class GiftListDto(val rows: List<RowsBean> = emptyList()) {
    data class RowsBean(
        val id: String = "",
        val giftName: String = "",
        val imgUrl: String = "",
        val price: String = "0",
        val isBarrage: Boolean = false,
        val stopTime: String? = null,
    )
}
