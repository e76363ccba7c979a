/*
 * Loads the currency rate list on the IO dispatcher and suspends until it arrives; fetchRateList
 * is the entry point.
 */
package com.example.obs.player.ui.activity.mine.withdraw

import com.drake.net.internal.NetDeferred
import com.example.obs.player.model.CheckRateData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class RateListDeferred {
    suspend fun CoroutineScope.load(): List<CheckRateData> {
        // The new SupervisorJob becomes the parent in place of the scope's job, so cancelling the
        // calling scope does not cancel this request; failures still surface at await.
        val deferredTask = async(Dispatchers.IO + SupervisorJob()) {
            CheckRateListPost( // 使用 CheckRateListPost 类来处理网络请求
                "/indexmo/transactionOrder/v3/sys-currency/get", // 请求的 URL 路径
                null, // tag，为 null
                null, // block，为 null
            ).run { fetch() } // 执行请求并返回结果
        }
        return NetDeferred(deferredTask).await() // 用 NetDeferred 包装异步任务，并通过 await() 方法获取返回数据
    }
}

suspend fun CoroutineScope.fetchRateList() = with(RateListDeferred()) { load() }
