/*
 * Fills a token request body for the refresh_token grant, used as postForLoginData's caller block.
 */
package com.example.obs.player.ui.activity.main

import com.drake.net.request.BodyRequest

internal class RefreshTokenBodyBuilder(private val refreshToken: String) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.param("grant_type", "refresh_token")
        request.param("refresh_token", refreshToken)
        // loginType and phoneAreaCode are fixed, whatever the token.
        request.param("loginType", "1")
        request.param("phoneAreaCode", "")
    }
}
