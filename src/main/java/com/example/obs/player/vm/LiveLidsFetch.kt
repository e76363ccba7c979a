/*
 * Picks the home endpoint when both labelId and fromWhere are empty, otherwise the live-center
 * one. Only on refresh does it fetch the id list into lids, clear the swiper's room cache and
 * refresh its ids.
 */
package com.example.obs.player.vm

import com.drake.net.Get
import com.example.obs.player.component.data.LiveLidsBean
import com.example.obs.player.model.LiveRoomBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

@Suppress("DEPRECATION")
internal suspend inline fun CoroutineScope.fetchLiveLids(
    roomBean: LiveRoomBean,
    refresh: Boolean,
    lids: Ref.ObjectRef<List<LiveLidsBean>>
) {
    val url: String
    if (roomBean.labelId.isEmpty() && roomBean.fromWhere.isEmpty()) {
        url = "/scrolliv/live/app/home/get-live-ids.json"
    } else {
        url = "/scrolliv/live/app/liveCenter/v2/get-live-ids.json"
    }
    // Without refresh, lids and the cache stay untouched.
    if (refresh) {
        val deferred = Get<List<LiveLidsBean>>(url) {
            LiveLidsRequestConfig(url, roomBean)(this)
        }
        lids.element = deferred.await()
        LiveSwiperProvider.liveCache.evictAll()
        LiveSwiperProvider.refreshLiveLids(roomBean)
    }
}
