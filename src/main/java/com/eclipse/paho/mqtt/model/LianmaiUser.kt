package com.eclipse.paho.mqtt.model

/** A viewer on one of the room's voice-chat seats; [mute]: their microphone is off. */
data class LianmaiUser(val memberId: String = "", val nickname: String = "", val mute: Boolean = false)
