package com.example.obs.player.component.database.dao

import androidx.room.Dao

@Dao
interface GameHistoryDao
