package com.example.obs.player.utils

import com.drake.net.NetConfig
import com.example.obs.player.constant.AppConfig

/** Switches the API host to the backup host, when one is known, before a retry. */
object DNSLookup {
    fun updateHost() {
        if (AppConfig.backUpHost.isNotEmpty()) NetConfig.host = AppConfig.backUpHost
    }
}
