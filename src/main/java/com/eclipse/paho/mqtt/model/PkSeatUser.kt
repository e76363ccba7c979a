package com.eclipse.paho.mqtt.model

/** A viewer on one of the PK's seats (its top givers), from the room's seat message (cmd 95002) or snapshot. */
data class PkSeatUser(val memberId: String = "", val nickname: String = "")
