/*
 * Returns the data for a key from a shared in-memory cache, or runs networkBlock once and shares
 * its Deferred among concurrent callers of the same key. One mutex guards both memoryCache and
 * activeRequests. It is held only to pick a branch and to write results, never while awaiting.
 */
package com.example.obs.player.component.net

import com.example.obs.player.component.net.GameRepository.CacheEntry
import com.example.obs.player.component.net.GameRepository.activeRequests
import com.example.obs.player.component.net.GameRepository.memoryCache
import com.example.obs.player.component.net.GameRepository.mutex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.withLock

/**
 * 内存缓存与请求合并
 */
internal suspend fun <T : Any> CoroutineScope.fetchWithMemoryCacheBlock(
    key: String,
    forceRefresh: Boolean,
    networkBlock: suspend CoroutineScope.() -> T,
): T {
    // 【核心】在锁内决定走哪个分支，返回一个 Deferred
    val deferred: Deferred<T> = mutex.withLock {
        // 1. 检查内存缓存
        val cacheEntry = memoryCache[key] as? CacheEntry<T>
        // This return leaves the whole function from inside the inline withLock, releasing the
        // lock. forceRefresh skips a valid entry but still joins a running request.
        if (!forceRefresh && cacheEntry != null && !cacheEntry.isExpired()) {
            // 缓存命中，直接返回缓存数据
            return cacheEntry.data
        }

        // 2. 检查是否有进行中的请求
        if (activeRequests.containsKey(key)) {
            // 复用现有请求
            activeRequests[key] as Deferred<T>
        } else {
            // 3. 创建新请求（注意：不要.await()，返回 Deferred）
            val newDeferred = async { networkBlock() }
            // Registering under the lock makes a second caller with the same key await this same
            // Deferred, so networkBlock runs once.
            activeRequests[key] = newDeferred
            newDeferred
        }
    }

    return try {
        // 【关键】在 withLock 外部执行 await，确保锁已释放
        val result: T = deferred.await()

        // 请求成功后，更新缓存（重新加锁）
        mutex.withLock {
            memoryCache[key] = CacheEntry<T>(data = result)
        }
        result
    } catch (e: Exception) {
        // 请求失败，尝试返回可能存在的旧缓存
        mutex.withLock {
            val oldCache = memoryCache[key] as? CacheEntry<T>
            // An old entry is returned even if expired; with none, the original exception
            // propagates.
            if (oldCache != null) oldCache.data else throw e
        }
    } finally {
        // 请求结束，从活跃列表中移除
        mutex.withLock {
            // Runs on success and failure, so a later call starts a fresh request.
            activeRequests.remove(key)
        }
    }
}
