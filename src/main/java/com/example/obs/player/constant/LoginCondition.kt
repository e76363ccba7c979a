package com.example.obs.player.constant

/** Whether the login entry stays hidden: it does once logged in. */
fun LoginCondition() = UserConfig.isLogin()
