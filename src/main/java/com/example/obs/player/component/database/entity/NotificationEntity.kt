package com.example.obs.player.component.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A stored push message: [content] is the message as JSON, [sid] its msgId, [status] its receiveStatus. */
@Entity(tableName = "notification_cache")
data class NotificationEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val type: Int = 0,
    val content: String = "",
    val title: String = "",
    val time: Long = 0,
    val read: Boolean = false,
    val clicked: Boolean = false,
    val user: String = "",
    val sid: String = "",
    val status: Int = 0,
    val extime: Long = 0,
)
