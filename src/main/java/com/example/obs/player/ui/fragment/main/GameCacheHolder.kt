package com.example.obs.player.ui.fragment.main

import com.example.obs.player.model.GameListModel
import java.util.concurrent.ConcurrentHashMap

/** Tells whether a game is offered where the checker was registered. */
interface GameSupportChecker {
    fun isGameSupport(platformId: Long, gameId: String): Boolean
}

/** A cache of second-level game lists by region and menu or platform id, with the checkers put beside it. */
class GameCache {
    private val lists = ConcurrentHashMap<String, MutableList<GameListModel>>()
    private val checkers = ConcurrentHashMap<String, GameSupportChecker>()

    fun put(key: String, regionAbbr: String, modelId: Long, list: MutableList<GameListModel>) {
        lists["$regionAbbr/$modelId/$key"] = list
    }

    fun getGameCache(regionAbbr: String, modelId: Long, key: String = GameCacheHolder.HOME): List<GameListModel>? =
        lists["$regionAbbr/$modelId/$key"]

    fun clearCache(regionAbbr: String) {
        lists.keys.removeIf { it.startsWith("$regionAbbr/") }
    }

    fun putGameSupportChecker(key: String, checker: GameSupportChecker) {
        checkers[key] = checker
    }
}

/** The game lists that the game tab and the home tab share. */
object GameCacheHolder {
    /** Lists that the game tab keeps for the pages it shows. */
    const val HOME = "home"
    val GAME_CENTER = GameCache()

    fun putShareCache(cache: GameCache, key: String, regionAbbr: String, modelId: Long, list: MutableList<GameListModel>) =
        cache.put(key, regionAbbr, modelId, list)
}
