/*
 * Runs a synchronous GET through UrlRequest and OkHttp and converts the body into a GameListModel
 * list. Setup order matters: path and method, then the scope's Job as group, the tag, the caller's
 * block, and finally the global interceptor, which therefore sees the caller's parameters.
 */
package com.example.obs.player.component.net

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.setKType
import com.example.obs.player.model.GameListModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

/**
 * Builds and executes a blocking GET request on the calling scope and converts the body to a game list.
 */
internal fun CoroutineScope.gameListGet(
    url: String,
    tag: Any? = null,
    block: (UrlRequest.() -> Unit)? = null
): MutableList<GameListModel> {
    // Fails fast with cancellation before any network work if the scope is already cancelled.
    coroutineContext.ensureActive()
    val urlRequest = UrlRequest()
    urlRequest.setPath(url)
    urlRequest.method = Method.GET
    urlRequest.setGroup(coroutineContext[Job])
    urlRequest.tag(tag)
    block?.invoke(urlRequest)
    NetConfig.requestInterceptor?.interceptor(urlRequest)
    urlRequest.okHttpRequest.setKType(typeOf<MutableList<GameListModel>>())
    val request = urlRequest.buildRequest()
    // execute() blocks the calling thread, hence the loader's Dispatchers.IO.
    val response = urlRequest.okHttpClient.newCall(request).execute()
    val converter = urlRequest.converter
    try {
        return converter.onConvert<MutableList<GameListModel>>(
            GameListTypeToken().type,
            response
        ) as MutableList<GameListModel>
    } catch (throwable: NetException) {
        throw throwable
    } catch (throwable: Throwable) {
        throw ConvertException(response, cause = throwable)
    }
}
