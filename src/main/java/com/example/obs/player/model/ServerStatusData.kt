package com.example.obs.player.model

/** Merchant configuration from /plr/merchants/get/config. */
data class ServerStatusData(
    var maintenanceAnnouncement: String = "",
    var serviceUrl: String = "",
    val status: Int = 1,
    val pushPlatform: Int = 0,
    val jpushKey: String = "",
    val accessId: String = "0",
    val systemArea: String = "",
    val openIndex: String = "1",
    val nonLoginVisitController: String = "0",
)
