/*
 * Remembers which room IDs have been previewed: a synchronized in-memory set is loaded lazily from
 * MMKV, and every change rewrites the whole set. Null or blank IDs are ignored.
 */
package com.example.obs.player.utils

import com.tencent.mmkv.MMKV
import java.util.Collections

object VideoPreviewStore {
    private const val KEY_PREVIEW_SET = "previewed_rooms_v1"

    // MMKV：用 lazy 确保被 使用时再初始化
    private val kv: MMKV? by lazy {
        MMKV.defaultMMKV()
    }

    // 内存缓存：进程内最快命中；首次使用时从 MMKV 读出整集合
    private val previewSet: MutableSet<String> by lazy {
        // If MMKV is missing or has no stored value, this starts as an empty set.
        val saved = kv?.decodeStringSet(KEY_PREVIEW_SET)?.toMutableSet()
            ?: mutableSetOf()
        Collections.synchronizedSet(saved)
    }

    private fun saveToDisk() {
        kv?.encode(KEY_PREVIEW_SET, previewSet)  // 写回整个集合（简单可靠）
    }

    /** 仅查询是否已预览过该子房间（线程安全，含 MMKV 加载后的数据） */
    fun hasPreviewed(roomId: String?): Boolean {
        if (roomId.isNullOrBlank()) return false
        return previewSet.contains(roomId)
    }

    /**
     * 标记该子房间已预览过（有新增时持久化到 MMKV）
     */
    fun markPreviewed(roomId: String?) {
        if (roomId.isNullOrBlank()) return
        // add returns false for an ID already present, which skips a redundant write.
        val changed = previewSet.add(roomId)
        if (changed) saveToDisk()
    }

    /** 移除某个子房间的预览记录（持久化） */
    fun clearRoom(roomId: String?) {
        if (roomId.isNullOrBlank()) return
        if (previewSet.remove(roomId)) saveToDisk()
    }

    /** 清空所有预览记录（持久化） */
    fun clearAll() {
        previewSet.clear()
        // Removes the key rather than storing an empty set, so a later load also yields an empty
        // set.
        kv?.removeValueForKey(KEY_PREVIEW_SET)
    }
}
