package com.example.obs.player.model

/** The logged-in member's details (/plr/member/info/get); [txPin] is empty until a transaction PIN is set. */
data class UserData(
    val memberId: Long = 0,
    val username: String = "",
    var nickname: String = "",
    var realName: String = "",
    val balance: String = "",
    val txPin: String = "",
)
