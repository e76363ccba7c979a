package com.example.obs.player.constant

import com.example.obs.player.model.GuestTokenData
import com.example.obs.player.model.LoginData
import com.example.obs.player.utils.Region

/** The session: login tokens, else the guest (unlogged) token. */
object UserConfig {
    var loginData: LoginData by pref(LoginData())
    var unloginTokenData: GuestTokenData by pref(GuestTokenData())
    var pushPlatform = 0
    var phoneRegion = Region()

    /** The Authorization header value of the current session. */
    val token: String
        get() = (if (isLogin()) loginData.accessToken else unloginTokenData.accessToken).let { if (it.isEmpty()) "" else "Bearer $it" }

    fun isLogin() = loginData.accessToken.isNotBlank()

    val userName get() = loginData.username

    fun login(data: LoginData) {
        loginData = data
    }

    fun appSeemLogout() {
        loginData = LoginData()
    }

    fun loginOut() = appSeemLogout()

    fun clearUnloginToken() {
        unloginTokenData = GuestTokenData()
    }
}
