package com.example.obs.player.utils

import com.example.obs.player.component.data.dto.GoodsDtoNew

/** The live rooms' games, kept once loaded. */
object GoodsListProvider {
    var goodsList = listOf<GoodsDtoNew.GoodsEntity>()

    suspend fun getGoodsList(force: Boolean = false) = com.example.obs.player.utils.getGoodsList(force)
}
