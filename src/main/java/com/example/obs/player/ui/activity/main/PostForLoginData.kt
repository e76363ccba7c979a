/*
 * Runs a blocking POST on the calling thread and returns the body converted to LoginData by the
 * request's converter. The caller's block fills the body before the global interceptor runs, and
 * the expected type is attached to the OkHttp request before the call executes. A NetException
 * passes through unchanged, and any other conversion failure becomes a ConvertException holding
 * the response.
 */
package com.example.obs.player.ui.activity.main

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.example.obs.player.model.LoginData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import okhttp3.Response
import java.lang.reflect.Type
import kotlin.reflect.typeOf

internal suspend inline fun CoroutineScope.postForLoginData(
    path: String,
    tag: Any?,
    noinline block: (BodyRequest.() -> Unit)?
): LoginData {
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    // Ties the request to the coroutine's Job as its group.
    request.setGroup(coroutineContext[Job])
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<LoginData>())
    val response: Response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter: NetConverter = request.converter
    try {
        val type: Type = typeTokenOf<LoginData>()
        return converter.onConvert<LoginData>(type, response) as LoginData
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
