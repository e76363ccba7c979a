package com.eclipse.paho.mqtt.model

/**
 * The room's anchor connection (PK) as the room shows it: connected ([connectStatus] 1) since [connectStart]
 * (ms, server time, [now] being the server's time of the message) to the anchor [connectAnchorId]; [mute]: the
 * other anchor's voice is off; the PK's seats ([pkInfo]) and the room's voice chat ([isVoiceChatting] open, its seat
 * users [voiceChatUsersList]); [isUseZegoPlayer]: the stream plays through the voice engine (while in voice chat).
 */
data class AnchorConnectedEvent(
    val connectStatus: Int = 0,
    val connectStart: Long = 0,
    val connectAnchorId: String = "",
    val connectAnchorIcon: String = "",
    val connectAnchorNickName: String = "",
    val streamId: String = "",
    val flvStreamUrl: String = "",
    val rtmpStreamUrl: String = "",
    val pkReply: Int = 0,
    val pkEnd: Long = 0,
    val pkType: Int = 0,
    val mute: Boolean = false,
    val voiceChatUsersList: List<LianmaiUser> = emptyList(),
    val now: Long = 0,
    val isVoiceChatting: Boolean = false,
    val pkInfo: List<PkSeatUser> = emptyList(),
    val isUseZegoPlayer: Boolean = false,
) {
    val isConnected get() = connectStatus == 1 && connectAnchorId.isNotEmpty()
}
