/*
 * Runs a synchronous POST in a coroutine and returns the converted body as a nullable String. It
 * uses the same build order as postIdentityCheck: path, method, group, tag, the caller's block,
 * then the global interceptor.
 */
package com.example.obs.player.ui.activity.mine.withdraw

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/** POSTs to [path] and converts the response into a nullable String. */
suspend fun CoroutineScope.postString(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): String? {
    coroutineContext.ensureActive()
    return BodyRequest().run {
        setPath(path)
        method = Method.POST
        setGroup(coroutineContext[CoroutineExceptionHandler])
        tag(tag)
        block?.invoke(this)
        NetConfig.requestInterceptor?.interceptor(this)
        // The KType is nullable, and the cast below is to String?, so a null conversion result is
        // returned instead of failing.
        okHttpRequest.setKType(typeOf<String?>())
        val request = buildRequest()
        okHttpClient.newCall(request).execute().let {
            try {
                converter.onConvert<String>(typeTokenOf<String>(), it) as String?
            } catch (e: NetException) {
                throw e
            } catch (e: Throwable) {
                // Any other failure becomes a ConvertException that holds the response, so callers
                // catch a single type for bodies that cannot be read.
                throw ConvertException(it, cause = e)
            }
        }
    }
}
