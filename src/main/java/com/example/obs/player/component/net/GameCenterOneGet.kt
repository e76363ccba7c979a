/*
 * Builds a GET request for the given path, lets the optional block and then the global interceptor
 * adjust it, and runs it synchronously through OkHttp. The request's converter turns the body into
 * a game menu list.
 */
package com.example.obs.player.component.net

import com.drake.net.Net
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.TypeToken
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.setKType
import com.example.obs.player.model.GameMenuModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

/** Runs the GET request in [scope] and converts the response body to a game menu list. */
suspend inline fun Net.get(
    scope: CoroutineScope,
    path:String,
    tag:Any? = null,
    noinline block:(UrlRequest.()->Unit)? = null,
    typeToken:TypeToken<List<GameMenuModel>>
):List<GameMenuModel>?{
    // A cancelled scope throws here, before any request is built or sent.
    scope.coroutineContext.ensureActive()
    val request = UrlRequest().apply {
        this.setPath(path)
        this.method = Method.GET
        this.setGroup(scope.coroutineContext[CoroutineExceptionHandler])
        this.tag(tag)
        block?.invoke(this)
    }
    NetConfig.requestInterceptor?.interceptor(request)
    // Attaches the list type to the underlying request before it is built.
    request.okHttpRequest.setKType(typeOf<List<GameMenuModel>>())
    // execute() blocks the calling thread until the response arrives, so callers run this on an IO
    // dispatcher.
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
        val type = typeToken.type
        return converter.onConvert<List<GameMenuModel>>(type, response)
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
