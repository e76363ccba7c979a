package com.example.obs.player.model.event

/** Sent over EventBus to take the live room to [roomId]'s anchor; the room left can be gone back to. */
data class ChangeLiveRoomEvent(val roomId: String, val previousAnchorId: String, val previousAnchorNickName: String)
