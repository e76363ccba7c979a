package com.example.obs.player.component.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.obs.player.component.database.entity.GameHistoryEntity
import com.example.obs.player.model.GameListModel
import com.example.obs.player.model.HomeHotGameModel

/** The games played, latest first; playing a game again moves it to the front. */
@Dao
interface GameHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: GameHistoryEntity)

    /** Records [model], played from the game tab's menu [categoryId], as played now. */
    fun insert(model: GameListModel, categoryId: Long) = insert(
        GameHistoryEntity(
            model.gameId, model.platformId, categoryId.toInt(), model.names, model.iconUrl, model.showType,
            System.currentTimeMillis(), model.isH5, model.gameUrl, model.areaType.orEmpty(),
        )
    )

    /** Records [model], played from the home page's hot games, as played now. */
    fun insert(model: HomeHotGameModel) = insert(
        GameHistoryEntity(
            model.gameId, model.platformId, 0, model.names, model.iconUrl, model.showType,
            System.currentTimeMillis(), model.isH5, model.gameUrl,
        )
    )

    @Query("SELECT * FROM game_history ORDER BY updateTime DESC")
    suspend fun queryAwait(): List<GameHistoryEntity>
}
