@file:JvmName("LiveExtensionsKt")
@file:JvmMultifileClass

package com.example.obs.player.model

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.drake.net.Get
import com.drake.net.utils.scopeDialog
import com.drake.tooltip.toast
import com.example.obs.player.constant.showLoginTips
import com.example.obs.player.service.HeartBeatEventEnum
import com.example.obs.player.service.HeartBeatThread
import com.example.obs.player.ui.activity.mine.group.WebViewActivity
import com.example.obs.player.utils.languageString

/** What follows a login that a page's recharge or verify jump asked for, set by the screen that handles them. */
interface LoginCallBack {
    fun onRechargeLogin()

    fun onVerifyLogin()
}

var loginCallBack: LoginCallBack? = null

fun openOnlineService(activity: FragmentActivity) = with(activity) {
    scopeDialog {
        val onlineServiceData = Get<OnlineServiceData>("/plr/grcen/configuration/new/ocs").await()
        // An empty customer URL shows a toast instead of opening a page.
        if (onlineServiceData.customerUrl.isNotEmpty()) {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtras(
                bundleOf(
                    "url" to onlineServiceData.customerUrl,
                    "title" to "UC.online.service".languageString(),
                    "isOnlineShow" to true,
                    "linkMethod" to onlineServiceData.linkMethod
                )
            )
            startActivity(intent)
            HeartBeatThread.reportEvent(HeartBeatEventEnum.CLICK_CUSTOMER_SERVICE.index)
        } else {
            toast("UC.online.service.none".languageString())
        }
    }
}

fun jumpToRecharge() {
    // This always asks for SMS-code login. If loginCallBack is null, nothing follows the login.
    showLoginTips(isSmsCodeLogin = true) {
        loginCallBack?.onRechargeLogin()
    }
}

fun jumpToVerify() {
    showLoginTips(isSmsCodeLogin = true) {
        loginCallBack?.onVerifyLogin()
    }
}
