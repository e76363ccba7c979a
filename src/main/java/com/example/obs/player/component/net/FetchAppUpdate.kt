/*
 * Fetches the latest app version record by POSTing to a fixed path and converting the reply to
 * AppUpdateModel. fetchAppUpdate runs postAppUpdate in an async block on the IO dispatcher and
 * awaits it. On any exception it passes the error to onUpdateHost, calls DNSLookup.updateHost,
 * then sends the same request once more. A failure on that second attempt is not caught and
 * reaches the caller.
 */
package com.example.obs.player.component.net

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.internal.NetDeferred
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.example.obs.player.model.AppUpdateModel
import com.example.obs.player.utils.DNSLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

/**
 * 获取应用更新信息的扩展函数
 * 
 * 该方法通过网络请求从服务器获取最新的应用版本信息。
 * 首次请求失败时，会回调异常、更新主机地址并重试一次。
 * 
 * @param onUpdateHost 当首次请求失败时的回调函数，传入异常信息
 * @return AppUpdateModel 返回应用更新信息模型，可能为 null；重试失败时抛出异常
 */
suspend fun CoroutineScope.fetchAppUpdate(onUpdateHost: (Exception) -> Unit): AppUpdateModel? {
    return try {
        // The fresh SupervisorJob replaces the scope's Job, so this block is not a child of the
        // caller's job; its failure is rethrown by await and caught below.
        NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
            postAppUpdate("/plr/app-versions/client/latest", null, null)
        }).await()
    } catch (e: Exception) {
        // 如果请求失败，先调用回调，然后更新主机地址并重试一次
        onUpdateHost(e)
        DNSLookup.updateHost()
        NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
            postAppUpdate("/plr/app-versions/client/latest", null, null)
        }).await()
    }
}

/**
 * 在当前协程作用域中以 POST 方式同步执行请求，并将响应转换为 [AppUpdateModel]。
 */
private suspend fun CoroutineScope.postAppUpdate(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?
): AppUpdateModel? {
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.setGroup(coroutineContext[Job])
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<AppUpdateModel?>())
    // execute() blocks the current thread until the response arrives, which is why callers run
    // this on Dispatchers.IO.
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
        // NetException is rethrown unchanged, while any other conversion error is wrapped in
        // ConvertException together with the response.
        return converter.onConvert<AppUpdateModel>(typeTokenOf<AppUpdateModel?>(), response)
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
