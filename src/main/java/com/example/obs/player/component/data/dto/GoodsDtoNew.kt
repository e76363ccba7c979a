package com.example.obs.player.component.data.dto

/** The games that live rooms offer, with the area each is played in (none: not in this area). */
data class GoodsDtoNew(val records: List<GoodsEntity> = emptyList()) {
    data class GoodsEntity(val gameId: String = "", val gameName: String = "", val area: String? = null, val interactive: Boolean = false) {
        fun isInteractiveGame() = interactive
    }
}
