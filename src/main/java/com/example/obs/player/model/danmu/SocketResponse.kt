package com.example.obs.player.model.danmu

/** A message of the live room's topic: its [cmd] and the message as it came ([orgMsg], JSON). */
data class SocketResponse(val cmd: Int, val orgMsg: String)
