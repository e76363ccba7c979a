package com.example.obs.player.component.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.example.obs.player.component.database.entity.NotificationEntity
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.model.SocketBannerBean
import com.google.gson.Gson

@Dao
interface NotificationDao {
    @Query("SELECT * FROM notification_cache WHERE sid = :msgId AND user = :user ORDER BY time DESC LIMIT 1")
    suspend fun queryById(msgId: String, user: String): NotificationEntity?

    @Query("SELECT * FROM notification_cache WHERE user = :user ORDER BY time DESC")
    suspend fun queryByUser(user: String): List<NotificationEntity>

    /** The push messages kept for [user], newest first, with their read and collect state. */
    suspend fun queryMessages(user: String) = queryByUser(user).map {
        Gson().fromJson(it.content, SocketBannerBean::class.java).apply {
            clicked = it.clicked
            receiveStatus = it.status
        }
    }

    @Query("UPDATE notification_cache SET content = :json, clicked = :clicked, status = :receiveStatus WHERE sid = :msgId")
    suspend fun updateStatus(json: String, msgId: String, clicked: Boolean, receiveStatus: Int)

    /** Drops messages stored before [time], by default those older than a week. */
    @Query("DELETE FROM notification_cache WHERE time < :time")
    suspend fun deleteNotificationsBefore(time: Long = System.currentTimeMillis() - 7 * 24 * 3600_000L)

    @Insert
    suspend fun insert(entity: NotificationEntity)

    /** Stores a shown message for the user logged in now. */
    suspend fun insertEntity(bean: SocketBannerBean) = insert(
        NotificationEntity(
            type = bean.type, content = Gson().toJson(bean), title = bean.title, time = System.currentTimeMillis(),
            clicked = bean.clicked, user = UserConfig.userName, sid = bean.msgId, status = bean.receiveStatus,
        )
    )
}
