/*
 * Loads the merchant server status, then promotion data, and then updates the advert container
 * from the results.
 */
package com.example.obs.player.ui.fragment.main

import com.drake.net.internal.NetDeferred
import com.example.obs.player.component.net.postServerStatus
import com.example.obs.player.constant.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

internal suspend fun NewHomeFragment.loadHomeData(scope: CoroutineScope) {
    // 商户配置
    AppConfig.serverStatus = (
        NetDeferred(scope.async(Dispatchers.IO + SupervisorJob()) {
            postServerStatus("/plr/merchants/get/config", null, null)
        }).await()
    )

    // 推广数据
    promotionModel = NetDeferred(scope.async(Dispatchers.IO + SupervisorJob()) {
        postLimitPromotion("/plr/limit-promotion/get", null, promotionRequestBlock)
    }).await()

    // Runs only after both results are stored, so it sees the new promotionModel.
    advertContainerChange()
}
