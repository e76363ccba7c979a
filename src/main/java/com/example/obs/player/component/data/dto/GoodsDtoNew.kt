package com.example.obs.player.component.data.dto

/** The games played in live rooms (/financemo/game/live-games/get.json). */
data class GoodsDtoNew(val records: List<GoodsEntity> = emptyList()) {
    /** A live game; an interactive one is played with the anchor, a single-player one by the member alone. */
    data class GoodsEntity(
        val gameId: String = "",
        val gameName: String = "",
        val gameIconUrl: String? = null,
        val area: String? = null,
        val interactive: Boolean = false,
    ) {
        fun isInteractiveGame() = interactive
    }
}
