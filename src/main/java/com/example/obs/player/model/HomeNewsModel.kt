package com.example.obs.player.model

/** The home page's latest notifications, one per type, and the count of unread ones. */
data class HomeNewsModel(val messageNum: Int = 0, val latestNewsList: List<HomeNewsBean> = emptyList())
