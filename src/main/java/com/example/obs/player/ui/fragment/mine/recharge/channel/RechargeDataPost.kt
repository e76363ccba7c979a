/*
 * Sends a POST through the Net library from a coroutine and returns the response body converted to
 * RechargeData. The caller's block configures the request before the global interceptor runs, and
 * execute runs the call synchronously, blocking the current thread.
 */
package com.example.obs.player.ui.fragment.mine.recharge.channel

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.example.obs.player.model.RechargeData
import java.lang.reflect.Type
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive

suspend fun CoroutineScope.postRechargeData(path: String, tag: Any? = null, block: (BodyRequest.() -> Unit)? = null): RechargeData {
    // Throws CancellationException at once if the coroutine is already cancelled, before any
    // request is built.
    coroutineContext.ensureActive()
    val request = BodyRequest().apply {
        setPath(path)
        method = Method.POST
        setGroup(coroutineContext[Job])
        this.tag(tag)
    }
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<RechargeData>())
    val okHttpRequest = request.buildRequest()
    val response = request.okHttpClient.newCall(okHttpRequest).execute()
    return try {
        val typeToken: Type = typeTokenOf<RechargeData>()
        request.converter.onConvert<RechargeData>(typeToken, response) as RechargeData
    } catch (e: Throwable) {
        // Network exceptions pass through unchanged, and any other conversion failure is wrapped
        // in ConvertException, which carries the response.
        if (e is NetException) throw e else throw ConvertException(response, cause = e)
    }
}
