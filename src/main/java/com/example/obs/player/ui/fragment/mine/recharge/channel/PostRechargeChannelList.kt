/*
 * Posts to the given path and returns the reply as a list of RechargeChannelModel. This helper
 * builds its type token inline with an anonymous subclass, while the other helpers use named token
 * classes.
 */
package com.example.obs.player.ui.fragment.mine.recharge.channel

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.TypeToken
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.example.obs.player.model.RechargeChannelModel
import kotlin.coroutines.coroutineContext
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.ensureActive

suspend fun postRechargeChannelList(
    url: String,
    tag: Any? = null,
    setup: (BodyRequest.() -> Unit)? = null
): List<RechargeChannelModel> {
    // Cancellation is checked only here; the blocking execute below does not check it again.
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(url)
    request.method = Method.POST
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    setup?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<List<RechargeChannelModel>>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    try {
        // The anonymous TypeToken subclass keeps the List element type, which a plain class
        // reference would lose to erasure.
        val type = object : TypeToken<List<RechargeChannelModel>>() {}.type
        return request.converter
            .onConvert<List<RechargeChannelModel>>(type, response) as List<RechargeChannelModel>
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
