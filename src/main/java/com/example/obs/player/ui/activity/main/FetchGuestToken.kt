package com.example.obs.player.ui.activity.main

import com.example.obs.player.component.net.TokenInterceptor

// 同步
suspend fun fetchGuestToken() = TokenInterceptor.fetchGuestTokenSync()
