package com.example.obs.player.model

data class LoginData(val accessToken: String = "", val refreshToken: String = "", val username: String = "", val memberId: Long = 0)
