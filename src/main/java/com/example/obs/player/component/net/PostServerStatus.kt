/*
 * Sends a POST to the caller's path on the current thread and converts the reply to a non-null
 * ServerStatusData. The request is built in a fixed order: path, method, job group and tag, then
 * the caller's block, then the global interceptor. Since execute() blocks, the caller must choose
 * the dispatcher.
 */
package com.example.obs.player.component.net

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.example.obs.player.model.ServerStatusData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

/**
 * 获取服务器状态信息（扩展函数）
 * 
 * 在当前协程作用域中以 POST 方式同步执行请求，并将响应转换为服务器状态信息。
 * 
 * @param path 服务器 API 路径
 * @param tag 用于标识请求的标签，可用于取消请求等操作
 * @param block 可选的请求配置块，用于添加额外的请求参数或修改请求配置
 * @return ServerStatusData 返回服务器状态信息数据模型
 */
suspend fun CoroutineScope.postServerStatus(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?
): ServerStatusData {
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.setGroup(coroutineContext[Job])
    request.tag(tag)
    block?.invoke(request)
    // The global interceptor runs after the caller's block, so it sees that configuration and can
    // override it.
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<ServerStatusData>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
        // The cast makes a null conversion result fail; that failure is not a NetException, so it
        // is rethrown as ConvertException.
        return converter.onConvert<ServerStatusData>(typeTokenOf<ServerStatusData>(), response) as ServerStatusData
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
