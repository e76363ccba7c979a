package com.example.obs.player.ui.activity.mine.withdraw

import com.drake.net.internal.NetDeferred
import com.example.obs.player.model.WithdrawalListModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

internal suspend fun DCWithdrawalConfirmActivity.loadChannelList(
    coroutineScope: CoroutineScope
): List<WithdrawalListModel.WithdrawChannel> = NetDeferred(
    coroutineScope.async(Dispatchers.IO + SupervisorJob()) {
        postWithdrawChannelList(
            path = "/plr/grcen/withdraw-channel/v2/merchant/list",
            tag = null,
            block = ChannelListBodyRequest(this@loadChannelList)
        )
    }
).await()
