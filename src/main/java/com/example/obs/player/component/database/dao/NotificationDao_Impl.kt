/*
 * Implements NotificationDao on the notification_cache table of a RoomDatabase, running each call
 * on the IO dispatcher. Both reads go through one private helper that runs raw SQL and maps each
 * cursor row to a NotificationEntity. Writes build ContentValues and call the open helper's
 * writable database directly, so Room's generated statements are not used.
 */
package com.example.obs.player.component.database.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import com.example.obs.player.component.database.entity.NotificationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** NotificationDao over notification_cache (UserDatabase_Impl's table), run on the IO dispatcher. */
class NotificationDao_Impl(private val db: RoomDatabase) : NotificationDao {
    /**
     * Returns the newest row for this sid and user, or null when none matches.
     */
    override suspend fun queryById(msgId: String, user: String) =
        query("SELECT * FROM notification_cache WHERE sid = ? AND user = ? ORDER BY time DESC LIMIT 1", msgId, user).firstOrNull()

    override suspend fun queryByUser(user: String) = query("SELECT * FROM notification_cache WHERE user = ? ORDER BY time DESC", user)

    private suspend fun query(sql: String, vararg args: String) = withContext(Dispatchers.IO) {
        db.query(sql, args).use { c ->
            fun col(name: String) = c.getColumnIndexOrThrow(name)
            // The lazy sequence must be drained by toList inside use, before the cursor is closed.
            generateSequence { if (c.moveToNext()) c else null }.map {
                NotificationEntity(
                    c.getLong(col("id")), c.getInt(col("type")), c.getString(col("content")), c.getString(col("title")),
                    c.getLong(col("time")), c.getInt(col("read")) != 0, c.getInt(col("clicked")) != 0, c.getString(col("user")),
                    c.getString(col("sid")), c.getInt(col("status")), c.getLong(col("extime")),
                )
            }.toList()
        }
    }

    override suspend fun updateStatus(json: String, msgId: String, clicked: Boolean, receiveStatus: Int) {
        withContext(Dispatchers.IO) {
            val values = ContentValues().apply {
                put("content", json)
                put("clicked", clicked)
                put("status", receiveStatus)
            }
            // Matches on sid alone, so every row with that sid changes, whatever its user; read,
            // title and time keep their values.
            db.openHelper.writableDatabase.update("notification_cache", SQLiteDatabase.CONFLICT_NONE, values, "sid = ?", arrayOf(msgId))
        }
    }

    override suspend fun deleteNotificationsBefore(time: Long) {
        withContext(Dispatchers.IO) {
            // A row whose time equals the cutoff is kept.
            db.openHelper.writableDatabase.delete("notification_cache", "time < ?", arrayOf(time))
        }
    }

    override suspend fun insert(entity: NotificationEntity) {
        withContext(Dispatchers.IO) {
            val values = ContentValues().apply {
                put("type", entity.type)
                put("content", entity.content)
                put("title", entity.title)
                put("time", entity.time)
                put("read", entity.read)
                put("clicked", entity.clicked)
                put("user", entity.user)
                put("sid", entity.sid)
                put("status", entity.status)
                put("extime", entity.extime)
            }
            // id is left out so SQLite assigns it; read and clicked are stored as 1 or 0, which
            // query turns back into Booleans.
            db.openHelper.writableDatabase.insert("notification_cache", SQLiteDatabase.CONFLICT_NONE, values)
        }
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
