package com.example.obs.player.utils

import com.example.obs.player.component.data.dto.GoodsDtoNew

/** The live games, fetched once and kept ([getGoodsList] with force fetches again). */
object GoodsListProvider {
    var goodsList: List<GoodsDtoNew.GoodsEntity> = emptyList()

    suspend fun getGoodsList(force: Boolean = false) = com.example.obs.player.utils.getGoodsList(force)
}
