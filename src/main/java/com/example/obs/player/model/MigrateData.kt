package com.example.obs.player.model

import java.io.Serializable

/** An account of another platform that the member can move here (/plr/migrate-data/check). */
data class MigrateData(val platformName: String = "", val username: String = "", val balance: String = "") : Serializable
