/*
 * A game counts as supported only when one hot-game entry matches both its platform ID and its
 * game ID. An empty list supports no game.
 */
package com.example.obs.player.ui.fragment.home

import com.example.obs.player.model.HomeHotGameModelList
import com.example.obs.player.ui.fragment.main.GameSupportChecker

/**
 * 检查游戏是否支持
 */
class HotGameSupportChecker internal constructor(
    private val hotGameList: HomeHotGameModelList,
) : GameSupportChecker {
    override fun isGameSupport(platformId: Long, gameId: String): Boolean {
        return hotGameList.list.any { it.platformId == platformId && it.gameId == gameId}
    }
}
