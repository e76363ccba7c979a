/*
 * Sends a POST and converts the response into an AppUpdateModel, which may be null. The caller's
 * block runs first, then the global request interceptor, and then the call executes synchronously.
 */
package com.example.obs.player.component.net

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.drake.net.reflect.typeTokenOf
import com.example.obs.player.model.AppUpdateModel
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

suspend inline fun CoroutineScope.postAppUpdate(
    url: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): AppUpdateModel? {
    // Throws CancellationException before any request is built if the scope is no longer active.
    coroutineContext.ensureActive()
    return BodyRequest().run {
        setPath(url)
        this.method = Method.POST
        setGroup(coroutineContext[CoroutineName])
        this.tag(tag)
        block?.invoke(this)
        NetConfig.requestInterceptor?.interceptor(this)
        okHttpRequest.setKType(typeOf<AppUpdateModel?>())
        val okcall = okHttpClient.newCall(buildRequest())
        // execute blocks the calling thread until the response arrives, and nothing here switches
        // dispatcher.
        val response = okcall.execute()
        try {
            converter.onConvert(typeTokenOf<AppUpdateModel?>(), response) as AppUpdateModel?
        } catch (e: NetException) {
            // NetException from the converter passes through unchanged, while any other failure is
            // wrapped with the response.
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, cause = e)
        }
    }
}
