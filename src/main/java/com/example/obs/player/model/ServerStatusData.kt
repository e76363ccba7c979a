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
    val mwul: String = "",
    val activityUrl: String = "",
    val tgName: String = "",
    val cloudflareSiteKey: String = "",
    val googleSiteKey: String = "",
    val googleVerify: String = "",
    val homeChecked: String = "", val homeUnchecked: String = "",
    val liveChecked: String = "", val liveUnchecked: String = "",
    val gameChecked: String = "", val gameUnchecked: String = "",
    val activityChecked: String = "", val activityUnchecked: String = "",
    val myChecked: String = "", val myUnchecked: String = "",
)
