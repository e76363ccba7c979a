/*
 * Runs a blocking GET on the calling thread and returns the body as a String, produced by the
 * request's converter. Setup order matters: the caller's block runs before the global interceptor,
 * so the interceptor sees whatever the block set. A NetException passes through unchanged, and any
 * other conversion failure is wrapped in a ConvertException that carries the response.
 */
package com.example.obs.player.ui.activity.main

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import okhttp3.Response
import java.lang.reflect.Type
import kotlin.reflect.typeOf

internal suspend inline fun CoroutineScope.currentRegionGet(
    path: String,
    tag: Any?,
    noinline block: (UrlRequest.() -> Unit)?
): String {
    // Fails fast if the scope is already cancelled, before any network work starts.
    coroutineContext.ensureActive()
    val request = UrlRequest()
    request.setPath(path)
    request.method = Method.GET
    request.setGroup(coroutineContext[Job])
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<String>())
    val response: Response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter: NetConverter = request.converter
    try {
        val type: Type = typeTokenOf<String>()
        return converter.onConvert<String>(type, response) as String
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
