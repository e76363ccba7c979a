/*
 * Since sizeOf counts each entry as 1, holds at most 50 room entries by key, least recently used
 * evicted first.
 */
package com.example.obs.player.vm

import android.util.LruCache
import com.example.obs.player.model.IntoRoomRefactor

@Suppress("DEPRECATION")
internal class LiveRoomCache : LruCache<String, IntoRoomRefactor>(50) {
    override fun sizeOf(key: String, value: IntoRoomRefactor): Int {
        return 1
    }
}
