package com.example.obs.player.model

/** The room's fee changed (cmd 96005): [type] 1 raised, else lowered. */
data class ChangeFeeBean(val type: Int = 0)
