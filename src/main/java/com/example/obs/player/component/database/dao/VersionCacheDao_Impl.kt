/*
 * Implements the empty VersionCacheDao; it needs no type converters.
 */
package com.example.obs.player.component.database.dao

import androidx.room.RoomDatabase

class VersionCacheDao_Impl(private val db: RoomDatabase) : VersionCacheDao {
    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
