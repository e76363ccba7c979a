/*
 * Sends a blocking POST for the recharge channel list and converts the reply to
 * ArrayList<PayChannelData>. The request is set up first, then the caller's block runs, then the
 * global interceptor, so the interceptor sees the caller's changes. The call runs on the current
 * thread.
 */
package com.example.obs.player.ui.fragment.mine.recharge.channel

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.example.obs.player.model.PayChannelData

import java.lang.reflect.Type

import kotlin.reflect.typeOf

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

import okhttp3.Request
import okhttp3.Response

/** 充值 获取对应的 充值方式 */
fun CoroutineScope.rechargeChannelPost(path: String, tag: Any?,
                                       block: ((BodyRequest) -> Unit)?
): ArrayList<PayChannelData> {
    // Throws CancellationException if the scope is already cancelled, before any request is made.
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    // Groups the request under the scope's exception handler; if the context has none, the group
    // is null.
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    // Stores the expected Kotlin result type on the request before it is built.
    request.okHttpRequest.setKType(typeOf<ArrayList<PayChannelData>>())
    val okHttpRequest: Request = request.buildRequest()
    val response: Response = request.okHttpClient.newCall(okHttpRequest).execute()
    val converter: NetConverter = request.converter
    try {
        val type: Type = typeTokenOf<ArrayList<PayChannelData>>()
        return converter.onConvert<ArrayList<PayChannelData>>(type, response) as ArrayList<PayChannelData>
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
