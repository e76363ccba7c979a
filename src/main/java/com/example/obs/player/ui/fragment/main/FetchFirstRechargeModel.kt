/*
 * Builds a POST request, lets the caller's block and then the global interceptor adjust it, runs
 * it synchronously through OkHttp and hands the response to the request's converter. The result
 * type is recorded on the request builder before building, so the converter can see it. A null
 * result from the converter is returned as null.
 */
package com.example.obs.player.ui.fragment.main

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.example.obs.player.model.FirstRechargeModel
import kotlin.coroutines.coroutineContext
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.ensureActive

/**
 * Posts to [url] and converts the response into a nullable [FirstRechargeModel].
 */
suspend inline fun fetchFirstRechargeModel(
    url: String?,
    tag: Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null
): FirstRechargeModel? {
    // Throws CancellationException before any network work if the coroutine was already cancelled.
    coroutineContext.ensureActive()
    val client = BodyRequest()
    client.path = url
    client.method = Method.POST
    client.group = coroutineContext[CoroutineExceptionHandler]
    client.tag(tag)
    block?.invoke(client)
    NetConfig.requestInterceptor?.interceptor(client)
    client.okHttpRequest.setKType(typeOf<FirstRechargeModel?>())
    val request = client.buildRequest()
    val response = client.okHttpClient.newCall(request).execute()
    val convert = client.converter
    try {
        return convert.onConvert(
            typeTokenOf<FirstRechargeModel?>(),
            response
        ) as FirstRechargeModel?
    } catch (e: NetException) {
        throw e
    } catch (throwable: Throwable) {
        // Any failure other than NetException, such as a result of the wrong type failing the
        // cast, is wrapped together with the response.
        throw ConvertException(response, cause = throwable)
    }
}
