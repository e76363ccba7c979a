/*
 * Sends a POST whose path and tag come from the arguments and whose group comes from the current
 * coroutine's exception handler, then converts the blocking OkHttp response into an
 * InviteRebateConfig. The caller's block runs before the global request interceptor, so the
 * interceptor sees the caller's changes. Conversion errors other than NetException surface as
 * ConvertException.
 */
package com.example.obs.player.ui.fragment.main

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.example.obs.player.model.InviteRebateConfig
import kotlin.coroutines.coroutineContext
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.ensureActive
import okhttp3.Request
import okhttp3.Response

/**
 * Posts to [url] and converts the response into a non-null [InviteRebateConfig].
 */
suspend inline fun fetchInviteRebateConfig(
    url: String?,
    tag: Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null
): InviteRebateConfig {
    coroutineContext.ensureActive()
    val client = BodyRequest()
    client.path = url
    client.method = Method.POST
    client.group = coroutineContext[CoroutineExceptionHandler]
    client.tag(tag)
    block?.invoke(client)
    NetConfig.requestInterceptor?.interceptor(client)
    client.okHttpRequest.setKType(typeOf<InviteRebateConfig>())
    val request: Request = client.buildRequest()
    // execute() blocks the calling thread until the response arrives, and nothing here switches
    // dispatchers.
    val response: Response = client.okHttpClient.newCall(request).execute()
    val convert = client.converter
    try {
        return convert.onConvert(
            typeTokenOf<InviteRebateConfig>(),
            response
        ) as InviteRebateConfig
    } catch (e: NetException) {
        throw e
    } catch (throwable: Throwable) {
        // If the converter returns null, the non-null cast throws, so a null result also ends up
        // here as a ConvertException.
        throw ConvertException(response, cause = throwable)
    }
}
