package com.example.obs.player.model

/** A quality (code rate) the room's stream is offered in, with its name. */
data class LiveStreamRateModel(val codeRate: String = "", val name: String = "")
