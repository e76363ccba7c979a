package com.example.obs.player.component.net

import com.drake.net.Get
import com.example.obs.player.model.GameListModel
import com.example.obs.player.model.GameMenuModel
import com.example.obs.player.model.HomeHotGameModel
import com.example.obs.player.model.RegionFlagsModel
import com.example.obs.player.model.currentTimeToMinute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.Mutex

object GameRepository {
    /** How long a loaded list is served from memory before it is asked for again. */
    private const val CACHE_MILLIS = 5 * 60_000L

    /** A loaded answer and when it came. */
    class CacheEntry<T>(val data: T, private val time: Long = System.currentTimeMillis()) {
        fun isExpired() = System.currentTimeMillis() - time > CACHE_MILLIS
    }

    /**
     * Answers by request key, the requests still running by key, and the lock over both. The lists
     * below load in a supervisor scope, so that a failed load falls back to the answer kept before.
     */
    internal val memoryCache = mutableMapOf<String, CacheEntry<*>>()
    internal val activeRequests = mutableMapOf<String, Deferred<*>>()
    internal val mutex = Mutex()

    /** The game tab's first-level menus of a region, each with its second-level entries. */
    suspend fun getGameCenterOne(regionAbbr: String, scope: CoroutineScope?): List<GameMenuModel> =
        supervisorScope {
            fetchWithMemoryCacheBlock("game-center-one/$regionAbbr", false) { scope.gameCenterOneGet(this, regionAbbr) }
        }

    /** The games of a platform and game type (the region keys the cache only). */
    suspend fun getGameChildCenter(regionAbbr: String, platformId: Long, gameType: Int, scope: CoroutineScope?): List<GameListModel> =
        supervisorScope {
            fetchWithMemoryCacheBlock("game-child-center/$regionAbbr/$platformId/$gameType", false) {
                fetchGameChildCenter(scope, gameType, platformId)
            }
        }

    /**
     * Loads the hot games of a region. With a [coroutineScope] the request runs as an
     * async job of that scope; otherwise it runs in the caller's scope.
     */
    suspend fun getHomeHotGames(coroutineScope: CoroutineScope?, regionAbbr: String): List<HomeHotGameModel> =
        kotlinx.coroutines.coroutineScope {
            if (coroutineScope != null) {
                // Running as a child of the given scope ties the request to that scope's lifetime.
                // Cancelling that scope cancels the request, a failure is rethrown here by await,
                // and a failure also cancels that scope unless it is a supervisor scope.
                coroutineScope.async {
                    Get<List<HomeHotGameModel>>("/indexmo/v3/aggregates/home/get-game.json") {
                        param("regionAbbr", regionAbbr)
                    }.await()
                }.await()
            } else {
                // A null response becomes an empty list, so callers never receive null on this
                // path.
                Get<List<HomeHotGameModel>>("/indexmo/v3/aggregates/home/get-game.json") {
                    param("regionAbbr", regionAbbr)
                }.await() ?: emptyList()
            }
        }

    /** Loads the region flag icons; falls back to empty maps when nothing is returned. */
    suspend fun getRegionFlags(): RegionFlagsModel = kotlinx.coroutines.coroutineScope {
        async {
            Get<RegionFlagsModel>("/startupmo/areas/get-icon.json") {
                param("t", currentTimeToMinute)
            }.await() ?: RegionFlagsModel(emptyMap(), emptyMap())
        }.await()
    }
}
