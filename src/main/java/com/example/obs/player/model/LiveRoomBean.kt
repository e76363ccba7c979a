package com.example.obs.player.model

/**
 * The list a live room was opened from (PlayerVideoSlideActivity's extras): the room's anchor and area, and
 * the list's label, source screen, quick filter and search text, which choose the live ids to swipe through.
 */
data class LiveRoomBean(
    val aid: String = "",
    val area: String = "",
    val labelId: String = "",
    val fromWhere: String = "",
    val filterType: String = "",
    val filterCode: String = "",
    val searchText: String = "",
)
