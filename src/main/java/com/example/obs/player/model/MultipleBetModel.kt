package com.example.obs.player.model

/** A bet of a period that drew no prize, offered again multiplied (/plr/order/getDouble). */
data class MultipleBetModel(
    val gameId: String = "",
    val issue: String = "",
    val betTypeContent: String = "",
    val betTypeName: String = "",
    val gold: String = "0",
)
