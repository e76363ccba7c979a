/*
 * Waits 200 ms, then requests the gift list from the provider, passing true.
 */
package com.example.obs.player.component.player.live

import com.example.obs.player.utils.GiftAndToyListProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class GiftListPreload {
    suspend fun CoroutineScope.run() {
        delay(200)
        GiftAndToyListProvider.getGiftList(true)
    }
}
