/*
 * Posts to an endpoint and converts the response into a LimitPromotionModel, using the same build,
 * intercept, execute and convert steps as the GET live-list fetch.
 */
package com.example.obs.player.ui.fragment.main

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.example.obs.player.model.LimitPromotionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.CoroutineExceptionHandler
import okhttp3.Response
import kotlin.reflect.typeOf

internal suspend inline fun CoroutineScope.postLimitPromotion(path: String?, tag: Any? = null, noinline block: (BodyRequest.() -> Unit)? = null): LimitPromotionModel {
    // Throws CancellationException before building the request if the calling coroutine is already
    // cancelled.
    coroutineContext.ensureActive()
    val request = BodyRequest().apply {
        setPath(path)
        method = Method.POST
        setGroup(this@postLimitPromotion.coroutineContext[CoroutineExceptionHandler])
        tag(tag)
        // Applied after the defaults, so the caller's block can add body data or override the path
        // and method.
        block?.invoke(this)
    }
    NetConfig.requestInterceptor?.interceptor(request)
    // The reified type is recorded on the OkHttp request so the converter knows the target model.
    request.okHttpRequest.setKType(typeOf<LimitPromotionModel>())
    // A synchronous OkHttp call that blocks the thread; loadHomeData calls this on Dispatchers.IO.
    val response: Response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter: NetConverter = request.converter
    try {
        return converter.onConvert<LimitPromotionModel>(typeTokenOf<LimitPromotionModel>(), response) as LimitPromotionModel
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
