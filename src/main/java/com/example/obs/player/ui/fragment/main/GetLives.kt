/*
 * Fetches the home live list as a LivesModel with a blocking GET, built, intercepted and converted
 * through the Net library's request pipeline.
 */
package com.example.obs.player.ui.fragment.main

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.setKType
import com.example.obs.player.model.LivesModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import okhttp3.Response
import kotlin.reflect.typeOf

internal suspend inline fun CoroutineScope.getLives(path: String?, tag: Any? = null, noinline block: (UrlRequest.() -> Unit)? = null): LivesModel {
    // Throws CancellationException before any request is built if the calling coroutine is already
    // cancelled.
    coroutineContext.ensureActive()
    val request = UrlRequest().apply {
        setPath(path)
        method = Method.GET
        setGroup(this@getLives.coroutineContext[CoroutineExceptionHandler])
        tag(tag)
        // The caller's block runs last, so it can override the path, method or tag set above.
        block?.invoke(this)
    }
    // The global interceptor sees the request only after the caller's block has applied its
    // parameters.
    NetConfig.requestInterceptor?.interceptor(request)
    // Because the function is inline, the reified type is known here and recorded on the OkHttp
    // request for the converter.
    request.okHttpRequest.setKType(typeOf<LivesModel>())
    // execute() blocks the current thread until the response arrives, so callers should be on an
    // IO dispatcher.
    val response: Response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter: NetConverter = request.converter
    try {
        return converter.onConvert<LivesModel>(typeTokenOf<LivesModel>(), response) as LivesModel
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
