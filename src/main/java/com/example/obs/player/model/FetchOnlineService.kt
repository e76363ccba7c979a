/*
 * Runs a synchronous GET and converts the response into OnlineServiceData. The request is set up
 * in a fixed order (path, method, group, tag, caller block, then the global interceptor), so the
 * interceptor sees the caller's changes. Conversion errors other than NetException are wrapped in
 * ConvertException.
 */
package com.example.obs.player.model

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.reflect.typeOf

/**
 * @Description 在线客服数据请求方法
 */
suspend fun CoroutineScope.fetchOnlineService(
    path: String, tag: Any?, block: ((UrlRequest) -> Unit)?
): OnlineServiceData {
    // Stops before any network work if the coroutine is already cancelled.
    coroutineContext.ensureActive()
    val request = UrlRequest()
    request.setPath(path)
    request.method = Method.GET
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<OnlineServiceData>())
    val okHttpRequest = request.buildRequest()
    // OkHttp's execute() blocks the current thread until the response arrives.
    val response = request.okHttpClient.newCall(okHttpRequest).execute()
    val converter = request.converter
    try {
        val type = typeTokenOf<OnlineServiceData>()
        return converter.onConvert<Any>(type, response) as OnlineServiceData
    } catch (e: NetException) {
        // NetException is rethrown unchanged so the generic branch below does not wrap it.
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, null, e)
    }
}
