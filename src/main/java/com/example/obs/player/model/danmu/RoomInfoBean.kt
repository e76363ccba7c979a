package com.example.obs.player.model.danmu

import com.eclipse.paho.mqtt.model.LianmaiUser
import com.eclipse.paho.mqtt.model.PkSeatUser

/** The room's state as its topic sends it (cmd 95001): the anchor connection (PK), its seats and the voice chat. */
data class RoomInfoBean(
    val connectStatus: Int = 0,
    val connectStart: String = "",
    val connectAnchorId: String = "",
    val connectAnchorIcon: String = "",
    val connectAnchorNickName: String = "",
    val streamId: String = "",
    val flvStreamUrl: String = "",
    val rtmpStreamUrl: String = "",
    val pkReply: Int = 0,
    val pkEnd: String = "",
    val pkType: String = "",
    val mute: Boolean = false,
    val voiceChatUsersList: List<LianmaiUser> = emptyList(),
    val now: Long = 0,
    val isVoiceChatting: Boolean = false,
    val pkInfo: List<PkSeatUser> = emptyList(),
)
