/*
 * Queues a banner message unless this user saw that id within the hour or msgList already holds
 * it; errors are swallowed.
 */
package com.example.obs.player.ui.widget

import com.drake.net.utils.withMain
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.constant.userDatabase
import com.example.obs.player.model.SocketBannerBean

internal suspend fun SocketBannerControl.addMsg(msg: SocketBannerBean, msgId: String) {
    try {
        val currentTime = System.currentTimeMillis()
        val notificationEntity = userDatabase.notificationDao().queryById(msgId, UserConfig.userName)
        // A record 59 minutes old blocks it; 60 minutes passes.
        if (notificationEntity == null || currentTime - notificationEntity.time >= 60 * 60 * 1000L) {
            withMain {
                if (!msgList.any { it.msgId == msgId }) {
                    msgList.add(msg)
                }
            }
        }
    } catch (e: Exception) {
        // ignore
    } finally {
        // Released even when the query throws.
        pendingIds.remove(msgId)
    }
}
