/*
 * Performs a GET with the Net library and converts the body to a list of LiveLidsBean. It first
 * checks for cancellation, then builds a UrlRequest. The caller's block and then the global
 * request interceptor may modify that request. The built request runs synchronously through
 * OkHttp, and the request's converter produces the result.
 */
package com.example.obs.player.vm

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.TypeToken
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.setKType
import com.example.obs.player.component.data.LiveLidsBean
import kotlin.coroutines.coroutineContext
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.ensureActive

/**
 * 描述　: GET请求
 */
internal suspend fun getLiveLids(
    path: String, tag: Any?, block: ((UrlRequest) -> Unit)?
): List<LiveLidsBean> {

    coroutineContext.ensureActive()

    val request = UrlRequest()
    request.setPath(path)
    request.method = Method.GET
    // Groups the request under the caller's CoroutineExceptionHandler, which is null when the
    // context has none.
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    // 请求拦截器
    NetConfig.requestInterceptor?.interceptor(request)

    // The KType tag lets the converter know the expected list type.
    request.okHttpRequest.setKType(typeOf<List<LiveLidsBean>>())
    val okHttpRequest = request.buildRequest()
    // execute() blocks the calling thread until the response arrives.
    val response = request.okHttpClient.newCall(okHttpRequest).execute()
    val converter = request.converter
    // A NetException is rethrown unchanged. Any other failure, including a failed cast, is wrapped
    // in a ConvertException carrying the response.
    try {
        val type = object : TypeToken<List<LiveLidsBean>>() {}.type
        return converter.onConvert<List<LiveLidsBean>>(type, response) as List<LiveLidsBean>
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
