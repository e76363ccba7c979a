/*
 * Sends a blocking POST from inside a coroutine and returns the body typed as IntoRoomRefactor.
 * The caller's block and then the global request interceptor set up the request before it goes
 * out.
 */
package com.example.obs.player.vm.game

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.example.obs.player.model.IntoRoomRefactor
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

/**
 * Sends a POST request to [path] and converts the response body to [IntoRoomRefactor].
 * Conversion failures other than [NetException] are wrapped in a [ConvertException].
 */
suspend inline fun postIntoRoomRefactor(
    path: String,
    tag:Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null
): IntoRoomRefactor {
    // Throws at once if the coroutine is already cancelled, before any request is built.
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    // The interceptor runs after the caller's block, so it sees, and can override, the values that
    // block set.
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<IntoRoomRefactor>())
    // execute() blocks the current thread until the response arrives; it does not suspend.
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
        return converter.onConvert<Any>(typeTokenOf<IntoRoomRefactor>(), response) as IntoRoomRefactor
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
