package com.example.obs.player.model.event

/** Sent over Channel when a live room is to be taken out of the swipe list. */
class RemoveRoomEvent
