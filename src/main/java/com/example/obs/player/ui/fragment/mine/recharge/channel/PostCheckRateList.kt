/*
 * Posts to the given path and converts the response into a CheckRateData list. The request is
 * built, tagged, adjusted by the caller, passed to the global interceptor, then executed in a
 * blocking call before conversion.
 */
package com.example.obs.player.ui.fragment.mine.recharge.channel

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.example.obs.player.model.CheckRateData
import kotlin.coroutines.coroutineContext
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.ensureActive

suspend fun postCheckRateList(
    url: String,
    tag: Any? = null,
    setup: (BodyRequest.() -> Unit)? = null
): List<CheckRateData> {
    // Throws at once if the calling coroutine is already cancelled, so no request is sent.
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(url)
    request.method = Method.POST
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    setup?.invoke(request)
    // Runs after setup, so the global interceptor sees the caller's changes.
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<List<CheckRateData>>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    try {
        val type = CheckRateListTypeToken().type
        return request.converter
            .onConvert<List<CheckRateData>>(type, response) as List<CheckRateData>
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
