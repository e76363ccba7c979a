package com.example.obs.player.model

/** A member of a live room as its info dialog shows it (the anchor too): the fans and follow state of an anchor, a viewer's mute and manager state. */
data class UserInfoBean(
    val uid: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val fansNum: Int = 0,
    var focusOn: Boolean = false,
    val isAnchor: Boolean = false,
    val type: Int = 0,
    val isMute: Boolean = false,
    val roomId: String = "",
    val message: String = "",
    val isRoomManager: Boolean = false,
)
