/*
 * Runs a synchronous POST inside a coroutine and converts the response into an IdentityCheckModel
 * with the configured converter. The request is assembled in a fixed order: path, method,
 * exception-handler group, tag, the caller's block, then the global interceptor. This order lets
 * the interceptor see the body the caller set. The KType is attached before building so the
 * converter knows the target type.
 */
package com.example.obs.player.ui.activity.mine.withdraw

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.example.obs.player.model.IdentityCheckModel
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/** POSTs to [path] and converts the response into a non-null [IdentityCheckModel]. */
suspend fun CoroutineScope.postIdentityCheck(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): IdentityCheckModel {
    // Throws CancellationException if the scope is already cancelled, before any request is built.
    coroutineContext.ensureActive()
    return BodyRequest().run {
        setPath(path)
        method = Method.POST
        setGroup(coroutineContext[CoroutineExceptionHandler])
        tag(tag)
        block?.invoke(this)
        NetConfig.requestInterceptor?.interceptor(this)
        okHttpRequest.setKType(typeOf<IdentityCheckModel>())
        val request = buildRequest()
        // execute() blocks the current thread until the response arrives, so this must run off the
        // main thread.
        okHttpClient.newCall(request).execute().let {
            try {
                // A null result fails the cast and is reported as a ConvertException
                converter.onConvert<IdentityCheckModel>(typeTokenOf<IdentityCheckModel>(), it) as IdentityCheckModel
            } catch (e: NetException) {
                // A NetException raised by the converter is rethrown unchanged rather than
                // wrapped.
                throw e
            } catch (e: Throwable) {
                throw ConvertException(it, cause = e)
            }
        }
    }
}
