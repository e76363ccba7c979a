/*
 * Fetches the game menu list with a synchronous OkHttp call built from a configured UrlRequest,
 * then converts the response with the request's converter. Configuration order matters: path, GET,
 * group and tag come first, then the caller's block, then the global interceptor, which sees and
 * can override both.
 */
package com.example.obs.player.component.net

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.TypeToken
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.setKType
import com.example.obs.player.model.GameMenuModel
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * 请求游戏菜单
 *
 * @param path 请求路径
 * @param block 配置请求的回调（如添加参数）
 * @return 游戏菜单列表
 * @throws NetException 网络异常（请求失败、超时等）
 * @throws ConvertException 响应解析失败
 */
private suspend inline fun CoroutineScope.requestGameMenus(
    path: String,
    tag: Any? = null,
    noinline block: (UrlRequest.() -> Unit)? = null
): List<GameMenuModel>? {
    // 协程已取消时不再发起请求
    coroutineContext.ensureActive()

    // 1. 创建请求
    val request = UrlRequest().apply {
        setPath(path)
        method = Method.GET // 固定为 GET 请求
        // The group is the current context's CoroutineExceptionHandler, or null if it has none.
        setGroup(coroutineContext[CoroutineExceptionHandler]) // 设置请求分组
        tag(tag)
        // 先执行业务配置
        block?.invoke(this)
        // 再执行全局拦截器
        NetConfig.requestInterceptor?.interceptor(this)
    }

    // 2. 设置精确泛型类型
    val type = typeOf<List<GameMenuModel>>()
    request.okHttpRequest.setKType(type)
    // 3. 构建 OkHttp 请求并执行
    val call = request.okHttpClient.newCall(request.buildRequest())
    // execute() blocks the calling thread until the response arrives.
    val response = call.execute()
    val converter = request.converter
    return try {
        val convertType = object : TypeToken<List<GameMenuModel>>() {}.type
        converter.onConvert<List<GameMenuModel>>(convertType, response)
    } catch (e: NetException) {
        // NetException from conversion passes through unchanged; any other failure is wrapped with
        // the response.
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, null, e)
    }
}
