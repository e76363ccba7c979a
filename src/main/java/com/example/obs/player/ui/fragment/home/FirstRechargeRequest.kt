/*
 * Builds and synchronously executes a POST request inside a coroutine scope, then converts the
 * response into a nullable FirstRechargeModel. Setup runs in a fixed order: path, method, group,
 * tag, the caller's block, then the global interceptor. Because the interceptor runs last, it sees
 * the caller's changes.
 */
package com.example.obs.player.ui.fragment.home

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.example.obs.player.model.FirstRechargeModel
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
fun CoroutineScope.postFirstRecharge(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): FirstRechargeModel? {
    // Throws CancellationException before any request is built if the scope is already cancelled.
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    // Attaches the nullable result type to the OkHttp request builder before the request is built.
    request.okHttpRequest.setKType(typeOf<FirstRechargeModel?>())
    // execute() blocks the calling thread until the response arrives, because this function does
    // not suspend.
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
        return converter.onConvert<FirstRechargeModel>(typeTokenOf<FirstRechargeModel?>(), response)
    } catch (e: NetException) {
        // Network errors pass through unchanged, so callers can tell them apart from conversion
        // failures.
        throw e
    } catch (e: Throwable) {
        // Any other conversion failure is wrapped with the response attached.
        throw ConvertException(response, null, e)
    }
}
