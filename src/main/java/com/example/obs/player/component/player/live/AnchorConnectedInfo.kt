/*
 * Fetches the connected anchor's profile for the current member and copies it into the manager's
 * shared PK user bean. It then shows or hides the follow icon.
 */
package com.example.obs.player.component.player.live

import com.eclipse.paho.mqtt.model.AnchorConnectedEvent
import com.example.obs.player.component.data.getPkAnchorInfo
import com.example.obs.player.constant.UserConfig
import kotlinx.coroutines.CoroutineScope

class AnchorConnectedInfo(private val connectedEvent: AnchorConnectedEvent, private val manager: LiveManager) {
    suspend fun CoroutineScope.run() {
        // toLong throws on a non-numeric id before any bean field is written.
        val pkAnchorInfo = getPkAnchorInfo(connectedEvent.connectAnchorId.toLong(), UserConfig.memberId).await()
        manager.pkUserInfoBean.apply {
            nickname = pkAnchorInfo.nickname
            headImg = pkAnchorInfo.avatarUrl
            // Only care equal to 1 counts as followed.
            focusOn = pkAnchorInfo.care == 1
            fansNum = pkAnchorInfo.fansNum.toString()
            anchor = true
            // uid is the connected anchor's id, the one pkAnchorInfo was asked for.
            uid = connectedEvent.connectAnchorId
        }
        // The icon shows only when care is 0, so any value other than 0 or 1 hides it while
        // focusOn stays false.
        manager.setVisible(manager.binding.ivOtherAnchorFlow, pkAnchorInfo.care == 0)
    }
}
