/*
 * Runs a blocking POST through the Net library and converts the response to IdentityCheckModel, so
 * callers must run it off the main thread, as checkIdentityAuth does on Dispatchers.IO.
 */
package com.example.obs.player.ui.dialog

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.example.obs.player.model.IdentityCheckModel
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext
import kotlin.reflect.typeOf

suspend inline fun postIdentityCheck(path: String, tag: Any? = null, noinline block: (BodyRequest.() -> Unit)? = null): IdentityCheckModel {
    // Fails fast with a cancellation if the coroutine is already cancelled, before any network
    // work starts.
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.setGroup(coroutineContext[CoroutineName])
    request.tag(tag)
    if (block != null) block(request)
    // The global interceptor runs after the body block, so it sees the finished body.
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<IdentityCheckModel>())
    val okHttpRequest = request.buildRequest()
    // Errors thrown by execute are outside the try below, so they propagate unwrapped.
    val response = request.okHttpClient.newCall(okHttpRequest).execute()
    return try {
        request.converter.onConvert<IdentityCheckModel>(IdentityCheckTypeToken().type, response) as IdentityCheckModel
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
