package com.example.obs.player.model

import kotlinx.serialization.Serializable

/** The home page's data types. */
class HomeModel {
    /** A notice: its image and title, and where it jumps ([jumpType] 1 link, 2 activity, 3 game, 4 live). */
    data class HomeNoticeDTOS(
        val title: String = "",
        val imgUrl: String = "",
        val jumpType: Int = 0,
        val jumpValue: String = "",
        val jumpValue1: String = "",
        val jumpUrl: String = "",
    )

    /** A game notice's jumpValue: the game to open. */
    @Serializable
    data class NoticeGameJumpInfo(
        val platformId: Long = 0,
        val showType: String = "",
        val isH5Game: Boolean = false,
        val gameUrl: String = "",
        val gameName: String = "",
    )
}
