/*
 * Posts to the merchant config endpoint and stores the returned server status in AppConfig. For a
 * logged-in user it also sets the current region from that status, then applies the stored phone
 * region.
 */
package com.example.obs.player.component.net

import com.drake.net.Post
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.model.ServerStatusData
import com.example.obs.player.ui.activity.login.PhoneRegionActivity
import com.example.obs.player.utils.DNSLookup
import com.example.obs.player.utils.Region
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.fetchConfig(onUpdateHost: (Exception) -> Unit): ServerStatusData {
    // On failure, report it, refresh the host and retry once
    val data = try {
        Post<ServerStatusData>("/plr/merchants/get/config").await()
    } catch (e: Exception) {
        onUpdateHost(e)
        DNSLookup.updateHost()
        // A second failure is not caught and propagates to the caller.
        Post<ServerStatusData>("/plr/merchants/get/config").await()
    }
    AppConfig.serverStatus = data
    if (UserConfig.isLogin()) {
        AppConfig.currentRegion = Region.get(data.systemArea)
    }
    // Runs whether or not the user is logged in.
    PhoneRegionActivity.setPhoneRegion(UserConfig.phoneRegion)

    return data
}
