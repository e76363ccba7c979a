package com.example.obs.player.ui.fragment.mine.recharge.channel

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.example.obs.player.model.ExchangeRateModel
import kotlin.coroutines.coroutineContext
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.ensureActive

/**
 * Posts to the given path and converts the reply into one ExchangeRateModel. Setup runs in the
 * same order as the other POST helpers: path, method, group, tag, caller block, then interceptor.
 */
suspend fun postExchangeRate(
    url: String,
    tag: Any? = null,
    setup: (BodyRequest.() -> Unit)? = null
): ExchangeRateModel {
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(url)
    request.method = Method.POST
    // Uses the coroutine's exception handler, or null if there is none, as the request group.
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    setup?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    // The expected Kotlin type is attached before buildRequest so the built OkHttp request carries
    // it.
    request.okHttpRequest.setKType(typeOf<ExchangeRateModel>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    try {
        val type = ExchangeRateTypeToken().type
        return request.converter
            .onConvert<ExchangeRateModel>(type, response) as ExchangeRateModel
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
