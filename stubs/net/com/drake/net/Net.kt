// Stand-in for Net's request entry points (com.drake.net): Get/Post/Delete run a request on the IO
// dispatcher and give a Deferred of the converted body; Net.post builds one to execute() in place.
package com.drake.net

import android.util.Log
import com.drake.net.internal.NetDeferred
import com.drake.net.request.BaseRequest
import com.drake.net.request.BodyRequest
import com.drake.net.request.Group
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive

object Net {
    fun post(path: String, block: BodyRequest.() -> Unit) = BodyRequest().apply {
        setPath(path)
        method = Method.POST
        block()
    }

    fun debug(message: Any?) {
        if (NetConfig.debug) Log.d(NetConfig.TAG, message.toString(), message as? Throwable)
    }

    /** Cancels the calls whose group is [group] (a scope cancels its own this way). */
    fun cancelGroup(group: Any?) = NetConfig.okHttpClient.dispatcher.run { queuedCalls() + runningCalls() }
        .filter { it.request().tag(Group::class.java)?.id == group }.forEach { it.cancel() }
}

@PublishedApi
internal inline fun <reified M, R : BaseRequest> CoroutineScope.request(
    request: R, path: String, method: Method, tag: Any?, noinline block: (R.() -> Unit)?
): Deferred<M> = NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
    coroutineContext.ensureActive()
    request.setPath(path)
    request.method = method
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    request.execute<M>()
})

inline fun <reified M> CoroutineScope.Get(path: String, tag: Any? = null, noinline block: (UrlRequest.() -> Unit)? = null) =
    request<M, UrlRequest>(UrlRequest(), path, Method.GET, tag, block)

inline fun <reified M> CoroutineScope.Post(path: String, tag: Any? = null, noinline block: (BodyRequest.() -> Unit)? = null) =
    request<M, BodyRequest>(BodyRequest(), path, Method.POST, tag, block)

inline fun <reified M> CoroutineScope.Delete(path: String, tag: Any? = null, noinline block: (BodyRequest.() -> Unit)? = null) =
    request<M, BodyRequest>(BodyRequest(), path, Method.DELETE, tag, block)
