/*
 * Turns a reward-claim result into a receive status on the banner item, saves it with the item's
 * JSON, and then informs the dialog and channel listeners.
 */
package com.example.obs.player.ui.dialog.live

import com.drake.channel.sendTag
import com.drake.net.utils.scope
import com.example.obs.player.constant.userDatabase
import com.example.obs.player.model.SocketBannerBean
import kotlinx.coroutines.delay

internal class CollectRewardCallback(
    private val item: SocketBannerBean,
    private val dialog: LiveNoticeDetailDialog
) : (Boolean) -> Unit {
    override operator fun invoke(result: Boolean) {
        scope {
            // Success stores 1 and failure stores 2, so invoke(false) leaves status 2.
            item.receiveStatus = if (result) 1 else 2
            item.notifyChange()

            userDatabase.notificationDao()
                .updateStatus(dialog.gson.toJson(item), item.msgId, true, item.receiveStatus)
            delay(100)
            dialog.callback?.invoke(true)
            sendTag("更新消息未读计数_事件")
            sendTag("更新消息通知列表")
        }
    }
}
