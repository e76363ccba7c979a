package com.example.obs.player.constant

import androidx.room.Room
import com.drake.engine.base.App
import com.example.obs.player.component.database.UserDatabase

/** The app's local database (Room finds UserDatabase_Impl by name). */
val userDatabase: UserDatabase by lazy {
    Room.databaseBuilder<UserDatabase>(App.get(), UserDatabase::class.java, "user.db").fallbackToDestructiveMigration().build()
}
