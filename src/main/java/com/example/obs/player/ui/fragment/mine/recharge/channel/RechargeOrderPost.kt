/*
 * Performs a POST through the Net library's BodyRequest and returns the response body converted to
 * a JsonObject. The caller's block fills the request before the global interceptor runs. The KType
 * is attached so the converter knows the target type. The call runs synchronously on the current
 * thread, so the calling coroutine's dispatcher must tolerate blocking network I/O.
 */
package com.example.obs.player.ui.fragment.mine.recharge.channel

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.json.JsonObject
import kotlin.coroutines.coroutineContext
import kotlin.reflect.typeOf

suspend fun rechargeOrderPost(
    path: String, tag: Any?,
    block: (BodyRequest.() -> Unit)? = null,
): JsonObject {
    // Throws CancellationException straight away if the coroutine is already cancelled, before any
    // request is built.
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    // Runs after the block, so the interceptor sees the body and headers the caller set.
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<JsonObject>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    return try {
        converter.onConvert<JsonObject>(typeTokenOf<JsonObject>(), response) as JsonObject
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // Any other failure while converting is reported as a conversion error
        throw ConvertException(response, cause = e)
    }
}
