/*
 * Calls the goods list provider with true, as subscribeGiftList does.
 */
package com.example.obs.player.component.player.live

import com.example.obs.player.utils.GoodsListProvider

suspend fun subscribeIntoRoom() {
    GoodsListProvider.getGoodsList(true)
}
