package com.example.obs.player.constant

import com.drake.engine.base.currentActivity
import com.drake.net.Post
import com.drake.serialize.intent.openActivity
import com.example.obs.player.model.GuestTokenData
import com.example.obs.player.model.LoginData
import com.example.obs.player.model.PriceMethodData
import com.example.obs.player.model.UserData
import com.example.obs.player.ui.activity.login.LoginOrRegisterActivity
import com.example.obs.player.utils.Region
import kotlinx.coroutines.coroutineScope

/** The session: login tokens, else the guest (unlogged) token. */
object UserConfig {
    var loginData: LoginData by pref(LoginData())
    var unloginTokenData: GuestTokenData by pref(GuestTokenData())
    var pushPlatform = 0
    var phoneRegion = Region()
    var userData = UserData()
    @JvmStatic
    var priceMethod: PriceMethodData by pref(PriceMethodData())
    /** Paid live rooms take their fee again by themselves when it is due. */
    var autoFee: Boolean by pref(false)

    /** The Authorization header value of the current session. */
    val token: String
        get() = (if (isLogin()) loginData.accessToken else unloginTokenData.accessToken).let { if (it.isEmpty()) "" else "Bearer $it" }

    fun isLogin() = loginData.accessToken.isNotBlank()

    /** Amounts follow the member's own number format rather than the plain 1,234.56. */
    fun isSupportMultiLocalFormat() = MultiUserConfig.numberFormatSelected != 0

    val userName get() = loginData.username

    val memberId get() = loginData.memberId

    val key get() = loginData.key

    fun login(data: LoginData) {
        loginData = data
    }

    fun appSeemLogout() {
        loginData = LoginData()
    }

    fun loginOut() = appSeemLogout()

    /** Ends the session and opens the login screen. */
    fun loginOutForce() {
        loginOut()
        currentActivity?.openActivity<LoginOrRegisterActivity>()
    }

    fun clearUnloginToken() {
        unloginTokenData = GuestTokenData()
    }

    /** Amounts show in gold (the app's own coin) rather than a currency. */
    fun isCurrencyGold() = priceMethod.code == "GOLD"

    fun resetPriceMethod() {
        priceMethod = PriceMethodData()
    }

    /** Reloads [userData] from the server. */
    suspend fun fetch() = coroutineScope { userData = Post<UserData>("/plr/member/info/get").await() }
}
