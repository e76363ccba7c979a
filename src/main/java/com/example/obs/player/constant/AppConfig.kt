package com.example.obs.player.constant

import com.drake.channel.sendEvent
import com.example.obs.player.model.Chip
import com.example.obs.player.model.OnlineServiceData
import com.example.obs.player.model.PricingMethod
import com.example.obs.player.model.ServerStatusData
import com.example.obs.player.model.SplashData
import com.example.obs.player.utils.H265Utils
import com.example.obs.player.utils.Language
import com.example.obs.player.utils.Region

/** App settings; the API host is [domain] + [merchantId] + "/api", first the one of [originalHost]. */
object AppConfig {
    var domain: String by pref("http://127.0.0.1:8080/")
    var merchantId: String by pref("501")
    var originalHost: String by pref("http://127.0.0.1:8080/501/api")
    var backUpHost: String by pref("")
    /** The MQTT broker of the live rooms' messages. */
    var mqttServer: String by pref("tcp://127.0.0.1:1883")
    var migrated: Boolean by pref(false)
    var isAppFirst: Boolean by pref(true)
    var languageUrl: String? by pref(null)
    var countryCodeFromNetwork: String? by pref(null)
    var ipAddress = ""
    var currentRegion = Region()
    var gameRegion = Region()
    var currentLanguage = Language()
    /** The merchant's configuration; a new one is announced by a [ServerStatusChangedEvent]. */
    var serverStatus = ServerStatusData()
        set(value) {
            val changed = value != field
            field = value
            if (changed) sendEvent(ServerStatusChangedEvent())
        }
    var splashInfo = SplashData()
    var onlineServiceData = OnlineServiceData()
    var pricingMethodList = ArrayList<PricingMethod>()
    var isGuestLogin = false
    var onceLogin = false
    var isGuestFirst = false
    var isRequestWindowPermission = false
    /** True until the home page has shown its notices once. */
    var isFirst = true
    /** The chip last chosen in a game. */
    var lastChip: Chip? = null
    val defaultChips = listOf(10, 50, 100, 500, 1000).mapIndexed { i, n -> Chip(i + 1, (n * 100).toBigDecimal(), (n * 100).toBigDecimal()) }

    /** Whether the device decodes H.265 streams, told to the server when entering a live room. */
    fun isSupportH265() = H265Utils.isSupportH265

    class ServerStatusChangedEvent
}
