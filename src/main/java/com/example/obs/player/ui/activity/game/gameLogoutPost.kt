/*
 * Sends a POST synchronously: builds the request, applies the caller's block and then the global
 * interceptor, and executes it on OkHttp. The response body goes through the request's converter,
 * and any conversion failure other than NetException is wrapped in ConvertException.
 */
package com.example.obs.player.ui.activity.game

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType

import kotlin.reflect.typeOf

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

// 通用 POST：同步执行请求并用请求的转换器转换响应体
internal suspend fun CoroutineScope.gameLogoutPost(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): Any? {
    // Stops before building anything if the coroutine is already cancelled.
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    // Runs after the caller's block, so the interceptor sees the final request.
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<Any>())
    val call = request.okHttpClient.newCall(request.buildRequest())
    // OkHttp's execute blocks the current thread, and nothing here switches dispatchers.
    val response = call.execute()
    val converter = request.converter
    // 转换失败时，除网络异常外统一包装为 ConvertException
    return try {
        converter.onConvert<Any>(typeTokenOf<Any>(), response)
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
