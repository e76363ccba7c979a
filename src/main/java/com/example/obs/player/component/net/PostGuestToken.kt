package com.example.obs.player.component.net

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.drake.net.reflect.typeTokenOf
import com.example.obs.player.model.GuestTokenData
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

/**
 * Sends a POST and converts the response into GuestTokenData, which is non-null.
 * fetchGuestTokenWithRetry runs it inside async on Dispatchers.IO and retries whatever it throws.
 */
suspend inline fun CoroutineScope.postGuestToken(
    url: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): GuestTokenData {
    coroutineContext.ensureActive()
    return BodyRequest().run {
        setPath(url)
        this.method = Method.POST
        setGroup(coroutineContext[CoroutineName])
        this.tag(tag)
        block?.invoke(this)
        // Runs after the caller's block, so the interceptor sees the caller's settings and can
        // override them.
        NetConfig.requestInterceptor?.interceptor(this)
        // Records the expected result type on the OkHttp request before the call is built from it.
        okHttpRequest.setKType(typeOf<GuestTokenData>())
        val okcall = okHttpClient.newCall(buildRequest())
        val response = okcall.execute()
        try {
            converter.onConvert(typeTokenOf<GuestTokenData>(), response) as GuestTokenData
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            // Non-network failures, including a failed cast, become ConvertException carrying the
            // response.
            throw ConvertException(response, cause = e)
        }
    }
}
