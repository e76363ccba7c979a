/*
 * Fetches ServerStatusData by POST. It checks for cancellation, configures a BodyRequest, applies
 * the caller's block and the interceptor, builds and executes the OkHttp call, then converts the
 * response. NetException from the converter passes through unchanged. Every other throwable,
 * including a null result failing the non-null cast, becomes a ConvertException carrying the
 * response.
 */
package com.example.obs.player.ui.fragment.main

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.example.obs.player.model.ServerStatusData
import kotlin.coroutines.coroutineContext
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.ensureActive

/**
 * Posts to [url] and converts the response into a non-null [ServerStatusData].
 */
suspend inline fun fetchServerStatusData(
    url: String?,
    tag: Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null
): ServerStatusData {
    coroutineContext.ensureActive()
    val client = BodyRequest()
    client.path = url
    client.method = Method.POST
    client.group = coroutineContext[CoroutineExceptionHandler]
    client.tag(tag)
    block?.invoke(client)
    NetConfig.requestInterceptor?.interceptor(client)
    // This must be set before buildRequest so that the built request carries the expected type for
    // conversion.
    client.okHttpRequest.setKType(typeOf<ServerStatusData>())
    val request = client.buildRequest()
    val response = client.okHttpClient.newCall(request).execute()
    val convert = client.converter
    try {
        return convert.onConvert(
            typeTokenOf<ServerStatusData>(),
            response
        ) as ServerStatusData
    } catch (e: NetException) {
        // Rethrown as is so that network errors are not rewrapped by the Throwable branch below.
        throw e
    } catch (throwable: Throwable) {
        throw ConvertException(response, cause = throwable)
    }
}
