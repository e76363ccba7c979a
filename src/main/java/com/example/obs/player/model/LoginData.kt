package com.example.obs.player.model

/** A login's tokens; [key] salts the member's transaction PIN (MD5(PIN + key)) for this session. */
data class LoginData(val accessToken: String = "", val refreshToken: String = "", val username: String = "", val memberId: Long = 0, val key: String = "")
