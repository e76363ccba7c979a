package com.example.obs.player.model

/** A live room as entered: its information (NewRoomInfoResponse) with the stream to play (PullAddrResponse). */
data class IntoRoomRefactor(
    val anchorId: String = "",
    val anchorNickName: String = "",
    val liveId: String = "",
    val gameId: String = "",
    val gameIconUrl: String? = null,
    val area: String = "",
    val coverUrl: String = "",
    val fee: String = "0",
    val paid: Boolean = false,
    val focusOn: Boolean = false,
    val pullUrl: String = "",
    val codeRate: String = "",
    val codeRates: List<LiveStreamRateModel> = emptyList(),
    val toyDisplay: Boolean = false,
    val luckySpinDisplay: Boolean = false,
    val interactiveGame: Boolean = false,
    val cockFighting: Boolean = false,
    val turntableAmount: String = "0",
    val turntableContents: List<String> = emptyList(),
) {
    constructor(info: NewRoomInfoResponse, pull: PullAddrResponse) : this(
        info.anchorId, info.anchorNickName, info.liveId, info.gameId, null, info.area, info.coverUrl, info.fee,
        info.paid, info.focusOn, pull.pullUrl, pull.codeRate, pull.codeRates, info.toyDisplay, info.luckySpinDisplay,
        info.interactiveGame, info.cockFighting, info.turntableAmount, info.turntableContents
    )

    /** Whether the room's game is played with the anchor (its bets and results are the live's own). */
    fun isInteractiveGame() = interactiveGame

    /** Whether the room's game is a cockfight (its results have their own dialog). */
    fun isCockFighting() = cockFighting

    /** Whether the anchor's lucky-spin wheel is on, with what it may land on. */
    fun isStartTurntable() = luckySpinDisplay && turntableContents.isNotEmpty()
}
