package com.example.obs.player.component.data

import com.drake.net.Post
import kotlinx.coroutines.CoroutineScope

/** Pays the fee of the paid live [liveId] from the member's balance; [auto]: pay it again by itself when due. */
fun CoroutineScope.liveCourseAsync(liveId: Long, auto: Boolean) = Post<Any>("/zbliv/public/live/pay-live-course") {
    safeJson("liveId" to liveId, "auto" to auto)
}
