/*
 * A Room row of version_cache, one per url, holding a version and JSON with its language, region
 * and params.
 */
package com.example.obs.player.component.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "version_cache")
data class VersionCacheEntity(
    @PrimaryKey val url: String = "",
    val version: Int = 0,
    val language: String = "",
    val region: String = "",
    val json: String = "",
    val params: String = "",
)
