package com.example.obs.player.model.danmu

/** A lucky-spin win told to the room (cmd 97001), its [message] shown in the spin banner. */
data class LuckySpinWheelWin(val message: String = "")
