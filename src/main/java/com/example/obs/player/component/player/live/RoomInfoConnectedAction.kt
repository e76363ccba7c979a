/*
 * When invoked, converts a RoomInfoBean into an AnchorConnectedEvent and hands it to the manager's
 * onAnchorConnected. A room-info snapshot therefore goes down the same path as a live connection
 * event. Most fields are copied as they are. connectStart and pkEnd go through parseToLong, and
 * pkType goes through parseToInt. isUseZegoPlayer is the one value taken from the manager rather
 * than the bean.
 */
package com.example.obs.player.component.player.live

import com.eclipse.paho.mqtt.model.AnchorConnectedEvent
import com.example.obs.player.model.danmu.RoomInfoBean
import com.example.obs.player.model.parseToInt
import com.example.obs.player.model.parseToLong

class RoomInfoConnectedAction(private val manager: LiveManager, private val bean: RoomInfoBean) : () -> Unit {
    override fun invoke() {
        // The bean's fields are read when invoke runs, not when the action is built, so any
        // changes to the bean made before then are included.
        manager.onAnchorConnected(
            AnchorConnectedEvent(
                connectStatus = bean.connectStatus,
                connectStart = bean.connectStart.parseToLong(),
                connectAnchorId = bean.connectAnchorId,
                connectAnchorIcon = bean.connectAnchorIcon,
                connectAnchorNickName = bean.connectAnchorNickName,
                streamId = bean.streamId,
                flvStreamUrl = bean.flvStreamUrl,
                rtmpStreamUrl = bean.rtmpStreamUrl,
                pkReply = bean.pkReply,
                pkEnd = bean.pkEnd.parseToLong(),
                pkType = bean.pkType.parseToInt(),
                mute = bean.mute,
                voiceChatUsersList = bean.voiceChatUsersList,
                now = bean.now,
                isVoiceChatting = bean.isVoiceChatting,
                pkInfo = bean.pkInfo,
                isUseZegoPlayer = manager.isUseZegoPlayer,
            )
        )
    }
}
