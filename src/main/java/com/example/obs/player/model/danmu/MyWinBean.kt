package com.example.obs.player.model.danmu

/** A win of one's own in the room's game (cmd 96004): the [money] won. */
data class MyWinBean(val money: String = "0")
