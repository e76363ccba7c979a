package com.example.obs.player.model

/** What follows a login that a recharge or verification link asked for. */
interface LoginCallBack {
    fun onRechargeLogin()
    fun onVerifyLogin()
}

/** Set by the screen that offers those steps; while null, nothing follows the login. */
var loginCallBack: LoginCallBack? = null
