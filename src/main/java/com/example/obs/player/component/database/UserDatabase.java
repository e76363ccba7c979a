/*
 * Declares the Room database over three entity tables, plus the three DAO accessors that callers
 * use to reach them. UserDatabase_Impl extends this class; it builds the schema and the DAO
 * objects.
 */
package com.example.obs.player.component.database;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.example.obs.player.component.database.dao.GameHistoryDao;
import com.example.obs.player.component.database.dao.NotificationDao;
import com.example.obs.player.component.database.dao.VersionCacheDao;
import com.example.obs.player.component.database.entity.GameHistoryEntity;
import com.example.obs.player.component.database.entity.NotificationEntity;
import com.example.obs.player.component.database.entity.VersionCacheEntity;


/**
 * The schema is version 15, with schema export off. When an entity's columns change, bump this
 * number; the open helper checks the stored identity hash and the table layouts against this
 * schema.
 */
@Database(entities = {GameHistoryEntity.class, VersionCacheEntity.class, NotificationEntity.class}, exportSchema = false, version = 15)
public abstract class UserDatabase extends RoomDatabase {
    @NonNull
    public abstract GameHistoryDao gameHistoryDao();
    @NonNull
    public abstract VersionCacheDao versionCacheDao();
    @NonNull
    public abstract NotificationDao notificationDao();
}
