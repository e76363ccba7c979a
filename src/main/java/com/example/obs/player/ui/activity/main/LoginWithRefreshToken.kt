/*
 * Waits 100 ms, exchanges a refresh token for LoginData on the IO dispatcher, then stores the
 * result through UserConfig.login.
 */
package com.example.obs.player.ui.activity.main

import com.drake.net.internal.NetDeferred
import com.example.obs.player.constant.UserConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

internal suspend inline fun CoroutineScope.loginWithRefreshToken(token: String) {
    delay(100)
    // With a SupervisorJob as its parent, a failed call surfaces through await instead of
    // cancelling the caller's Job.
    val loginData = NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
        postForLoginData("/auth-service/oauth/token", null, RefreshTokenBodyBuilder(token))
    }).await()
    UserConfig.login(loginData)
}
