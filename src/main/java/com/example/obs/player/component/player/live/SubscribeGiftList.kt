/*
 * Fetches the gift list, and the toy list only for logged-in users, passing true to each.
 */
package com.example.obs.player.component.player.live

import com.example.obs.player.constant.UserConfig
import com.example.obs.player.utils.GiftAndToyListProvider

suspend fun subscribeGiftList() {
    GiftAndToyListProvider.getGiftList(true)
    if (UserConfig.isLogin()) {
        GiftAndToyListProvider.getToyList(true)
    }
}
