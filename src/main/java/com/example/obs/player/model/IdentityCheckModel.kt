package com.example.obs.player.model

/** The member's identity verification (POST /person/memberAuthLog/check): [status] 1 is passed. */
data class IdentityCheckModel(
    val realName: String = "",
    val requiredAuth: Boolean = false,
    val status: Int? = null,
    val memberAuthUrl: String = "",
)
