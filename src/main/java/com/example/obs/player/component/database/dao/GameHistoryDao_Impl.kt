/*
 * Writes and reads the game history directly through the database's open helper. insert maps each
 * entity field to its column, and queryAwait reads every row, newest first, into entities on the
 * IO dispatcher.
 */
package com.example.obs.player.component.database.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import com.example.obs.player.component.database.entity.GameHistoryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** GameHistoryDao over game_history (UserDatabase_Impl's table); the query runs on the IO dispatcher. */
class GameHistoryDao_Impl(private val db: RoomDatabase) : GameHistoryDao {
    override fun insert(entity: GameHistoryEntity) {
        val values = ContentValues().apply {
            put("gameId", entity.gameId)
            put("platformId", entity.platformId)
            put("categoryId", entity.categoryId)
            put("names", entity.names)
            put("iconUrl", entity.iconUrl)
            put("showType", entity.showType)
            put("updateTime", entity.updateTime)
            put("isH5", entity.isH5)
            put("gameUrl", entity.gameUrl)
            put("areaType", entity.areaType)
        }
        // With CONFLICT_REPLACE, a row that collides with an existing one on a unique or primary
        // key takes its place instead of failing.
        db.openHelper.writableDatabase.insert("game_history", SQLiteDatabase.CONFLICT_REPLACE, values)
    }

    override suspend fun queryAwait() = withContext(Dispatchers.IO) {
        db.query("SELECT * FROM game_history ORDER BY updateTime DESC", null).use { c ->
            fun col(name: String) = c.getColumnIndexOrThrow(name)
            // Builds one entity per row by moving the cursor to each position in turn; an empty
            // table gives an empty list.
            List(c.count) {
                c.moveToPosition(it)
                // isH5 is stored as an integer, so any value other than 0 reads back as true.
                GameHistoryEntity(
                    c.getString(col("gameId")), c.getLong(col("platformId")), c.getInt(col("categoryId")),
                    c.getString(col("names")), c.getString(col("iconUrl")), c.getInt(col("showType")),
                    c.getLong(col("updateTime")), c.getInt(col("isH5")) != 0, c.getString(col("gameUrl")),
                    c.getString(col("areaType")),
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
