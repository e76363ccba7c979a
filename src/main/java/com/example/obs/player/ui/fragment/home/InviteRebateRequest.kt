/*
 * Sends a synchronous POST in the same way as the first-recharge request, but the result here is a
 * non-null InviteRebateConfig. The caller's block runs before the global interceptor, and
 * cancellation is checked before anything is built.
 */
package com.example.obs.player.ui.fragment.home

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.example.obs.player.model.InviteRebateConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.reflect.typeOf

/**
 * 发送 POST 请求并返回结果
 *
 * @param path 请求的路径地址 (如: "/v1/feed/list")
 * @param block 可以通过lambda表达式改变请求参数 (如: { json("key" to "value") })
 */
fun CoroutineScope.postInviteRebateConfig(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): InviteRebateConfig {
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    // Records the non-null result type on the OkHttp request builder.
    request.okHttpRequest.setKType(typeOf<InviteRebateConfig>())
    // Blocks the calling thread, so callers should run this off the main thread.
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
        // If the converted value is null, the cast throws, and the catch below wraps that failure
        // as a ConvertException.
        return converter.onConvert<InviteRebateConfig>(typeTokenOf<InviteRebateConfig>(), response) as InviteRebateConfig
    } catch (e: NetException) {
        // NetException is rethrown as is, without wrapping.
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, null, e)
    }
}
