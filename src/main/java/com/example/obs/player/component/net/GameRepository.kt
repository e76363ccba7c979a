package com.example.obs.player.component.net

import com.drake.net.Get
import com.example.obs.player.model.HomeHotGameModel
import com.example.obs.player.model.RegionFlagsModel
import com.example.obs.player.model.currentTimeToMinute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

object GameRepository {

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
