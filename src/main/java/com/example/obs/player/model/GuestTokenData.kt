package com.example.obs.player.model

/**
 * Pairs an access token with a refresh token, both defaulting to empty strings.
 */
data class GuestTokenData(val accessToken: String = "", val refreshToken: String = "")
