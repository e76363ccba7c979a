package com.example.obs.player.model

/** A live room's information for the member asking: the anchor, the live, its game and area, the fee and whether it is paid. */
data class NewRoomInfoResponse(
    val anchorId: String = "",
    val anchorNickName: String = "",
    val liveId: String = "",
    val gameId: String = "",
    val area: String = "",
    val coverUrl: String = "",
    val fee: String = "0",
    val paid: Boolean = false,
    val focusOn: Boolean = false,
    val toyDisplay: Boolean = false,
    val luckySpinDisplay: Boolean = false,
    val interactiveGame: Boolean = false,
    val cockFighting: Boolean = false,
    val turntableAmount: String = "0",
    val turntableContents: List<String> = emptyList(),
)
