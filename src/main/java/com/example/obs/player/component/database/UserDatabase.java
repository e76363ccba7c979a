package com.example.obs.player.component.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.example.obs.player.component.database.dao.GameHistoryDao;
import com.example.obs.player.component.database.dao.NotificationDao;
import com.example.obs.player.component.database.dao.VersionCacheDao;
import com.example.obs.player.component.database.entity.GameHistoryEntity;
import com.example.obs.player.component.database.entity.NotificationEntity;
import com.example.obs.player.component.database.entity.VersionCacheEntity;

import kotlin.Metadata;

@Metadata(d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\b'\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\b\u0010\tJ\b\u0010\u0003\u001a\u00020\u0002H&J\b\u0010\u0005\u001a\u00020\u0004H&J\b\u0010\u0007\u001a\u00020\u0006H&\u00a8\u0006\n", d2 = {"Lcom/example/obs/player/component/database/UserDatabase;",
        "Landroidx/room/a2;", "Lcom/example/obs/player/component/database/dao/GameHistoryDao;", "gameHistoryDao",
        "Lcom/example/obs/player/component/database/dao/VersionCacheDao;", "versionCacheDao",
        "Lcom/example/obs/player/component/database/dao/NotificationDao;", "notificationDao", "<init>", "()V",
        "app_y501Release"}, k = 1, mv = {1, 8, 0})
@Database(entities = {GameHistoryEntity.class, VersionCacheEntity.class, NotificationEntity.class}, exportSchema = false, version = 15)
public abstract class UserDatabase extends RoomDatabase {
    @oa.d_2
    public abstract GameHistoryDao gameHistoryDao();
    @oa.d_2
    public abstract VersionCacheDao versionCacheDao();
    @oa.d_2
    public abstract NotificationDao notificationDao();
}
