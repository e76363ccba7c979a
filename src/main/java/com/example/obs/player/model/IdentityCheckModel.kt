package com.example.obs.player.model

/**
 * The member's identity check for a currency (POST /person/memberAuthLog/check), asked before a recharge or a
 * withdrawal: [requiredAuth] with a [status] other than 1 (verified) means the member must verify at [memberAuthUrl].
 */
data class IdentityCheckModel(
    val memberAuthUrl: String = "",
    val status: Int? = null,
    val realName: String = "",
    val requiredAuth: Boolean = false,
)
