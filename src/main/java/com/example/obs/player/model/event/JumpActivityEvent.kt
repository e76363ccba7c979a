package com.example.obs.player.model.event

/** Asks the activities tab to open [url]. */
data class JumpActivityEvent(val url: String)
