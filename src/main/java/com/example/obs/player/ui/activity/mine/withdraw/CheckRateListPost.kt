/*
 * Builds and runs a POST request for the currency rate list and turns the response into a list of
 * CheckRateData. The constructor stores the path, tag and optional configuring block, and fetch
 * applies them in order to a fresh BodyRequest. The global request interceptor sees the request
 * last, then the call blocks on OkHttp's execute. Conversion failures other than NetException are
 * wrapped as a ConvertException that carries the response.
 */
package com.example.obs.player.ui.activity.mine.withdraw

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.drake.net.reflect.typeTokenOf
import com.example.obs.player.model.CheckRateData
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class CheckRateListPost(
    private val path: String,
    private val tag: Any?,
    private val block: (BodyRequest.() -> Unit)?,
) {
    suspend fun CoroutineScope.fetch(): List<CheckRateData> {
        // Throws CancellationException if the scope is already cancelled, so no request is sent
        // for a caller that has gone away.
        ensureActive()
        var post = BodyRequest() // `post` 是一个 BodyRequest 对象
        post.setPath(path) // 设置请求的 URL 路径
        post.method = Method.POST // 设置请求方法为 POST
        post.setGroup(coroutineContext[CoroutineExceptionHandler]) // 将协程上下文中的 CoroutineExceptionHandler 作为请求的组
        post.tag(tag) // 设置请求的 tag
        block?.invoke(post) // 如果 `block` 参数不为空，调用它并将请求对象传递给它
        // Runs after the caller's block, so the interceptor sees, and can override, whatever the
        // block set.
        NetConfig.requestInterceptor?.interceptor(post) // 如果请求拦截器不为空，调用它的 interceptor 方法并将请求对象传递给它
        post.okHttpRequest.setKType(typeOf<List<CheckRateData>>()) // 设置期望的响应类型为 List<CheckRateData>

        val request = post.buildRequest() // 构建请求对象
        // execute blocks the current thread until the response arrives, so fetch must run on a
        // thread that may block, as RateListDeferred does with Dispatchers.IO.
        val response = post.okHttpClient.newCall(request).execute() // 发起请求
        return with(post.converter) {
            try {
                onConvert<Any>(typeTokenOf<List<CheckRateData>>(), response) as List<CheckRateData> // 将响应转换为 List<CheckRateData> 类型
            } catch (e: NetException) {
                throw e // 如果转换期间发生 NetException 异常，则抛出异常
            } catch (e: Throwable) {
                throw ConvertException(response, cause = e) // 如果转换期间发生其他异常，则抛出 ConvertException 异常
            }
        }
    }
}
