package com.example.obs.player.model

import com.drake.engine.base.AppManager
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.drake.serialize.intent.openActivity
import com.example.obs.player.component.data.safeJson
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.ui.activity.live.ActivitiesActivity
import com.example.obs.player.ui.activity.mine.recharge.RechargeActivity

/** What follows a login that a recharge or verification link asked for. */
interface LoginCallBack {
    fun onRechargeLogin()
    fun onVerifyLogin()
}

/** A page's recharge link opens the member's recharge; its verify link the identity page of the member's currency. */
var loginCallBack: LoginCallBack? = object : LoginCallBack {
    override fun onRechargeLogin() {
        AppManager.currentActivity()?.openActivity<RechargeActivity>()
    }

    override fun onVerifyLogin() {
        val activity = AppManager.currentActivity() ?: return
        val currencyCode = UserConfig.priceMethod.code
        activity.scopeDialog {
            val model = Post<IdentityCheckModel>("/person/memberAuthLog/check") { safeJson("currencyCode" to currencyCode) }.await()
            activity.openActivity<ActivitiesActivity>(
                "url" to "${model.memberAuthUrl}?status=${model.status}&currencyCode=$currencyCode", "realName" to model.realName)
        }
    }
}
