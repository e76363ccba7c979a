/*
 * Runs the channel list POST on the IO dispatcher and suspends until the converted channels
 * arrive.
 */
package com.example.obs.player.ui.activity.mine.withdraw

import com.drake.net.internal.NetDeferred
import com.example.obs.player.model.WithdrawalListModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.fetchChannelList(
    activity: DCWithdrawalConfirmActivity
): List<WithdrawalListModel.WithdrawChannel> = NetDeferred(
    async(Dispatchers.IO + SupervisorJob()) {
        postWithdrawChannelList(
            path = "/plr/grcen/withdraw-channel/v2/merchant/list",
            tag = null,
            block = ChannelListBodyRequest(activity)
        )
    }
).await()
