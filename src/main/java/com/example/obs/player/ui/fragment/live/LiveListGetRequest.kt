/*
 * Sends a GET request for the live list at the given path and converts the reply to LivesModel,
 * blocking on the OkHttp call inside a suspend function.
 */
package com.example.obs.player.ui.fragment.live

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BaseRequest
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.setKType
import com.example.obs.player.model.LivesModel

import kotlin.coroutines.coroutineContext
import kotlin.reflect.typeOf

import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.CoroutineExceptionHandler

/** GET 请求直播列表并转换为 LivesModel */
suspend fun liveListGet(path: String, tag: Any? = null, block: (BaseRequest.() -> Unit)? = null): LivesModel {
    // Stops before any work if the calling coroutine is already cancelled.
    coroutineContext.ensureActive()
    val request = UrlRequest()
    request.setPath(path)
    request.method = Method.GET
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    // The global interceptor runs after the caller's block, so its changes win over the block's.
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<LivesModel>())
    val response = request.buildRequest().run { request.okHttpClient.newCall(this) }.execute()
    return try {
        request.converter.onConvert(typeTokenOf<LivesModel>(), response) as LivesModel
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // Other conversion errors are wrapped together with the response, while NetException is
        // rethrown unchanged above.
        throw ConvertException(response, cause = e)
    }
}
