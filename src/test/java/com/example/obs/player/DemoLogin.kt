package com.example.obs.player

import com.drake.net.Net
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.model.LoginData

/** Logs the data file's member demo in through the API server that NetConfig.host points at. */
fun loginDemo() = UserConfig.login(Net.post("/auth-service/oauth/token") {
    param("grant_type", "password")
    param("username", "demo")
    param("password", "demo1234")
}.execute<LoginData>())
