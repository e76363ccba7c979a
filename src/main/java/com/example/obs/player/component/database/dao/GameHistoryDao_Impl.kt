package com.example.obs.player.component.database.dao

import androidx.room.RoomDatabase

class GameHistoryDao_Impl(private val db: RoomDatabase) : GameHistoryDao {
    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
