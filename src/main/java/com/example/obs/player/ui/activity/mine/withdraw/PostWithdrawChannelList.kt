/*
 * Sends the withdrawal channel list request on the calling thread and returns the converted list.
 * The request is set up in a fixed order: defaults, then the caller's block, then the global
 * interceptor, so the interceptor sees the final body. Non-network conversion errors are wrapped
 * with the response attached.
 */
package com.example.obs.player.ui.activity.mine.withdraw

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.example.obs.player.model.WithdrawalListModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

// Builds and executes the POST request synchronously, converting the body to the channel list
internal suspend fun CoroutineScope.postWithdrawChannelList(
    path: String,
    tag: Any?,
    block: ((BodyRequest) -> Unit)?
): List<WithdrawalListModel.WithdrawChannel> {
    // Stops before any work if the coroutine is already cancelled.
    coroutineContext.ensureActive()
    val request = BodyRequest().apply {
        setPath(path)
        method = Method.POST
        // Uses the context's exception handler, which may be null, as the request group.
        setGroup(coroutineContext[CoroutineExceptionHandler])
        tag(tag)
    }.apply {
        block?.invoke(this)
        NetConfig.requestInterceptor?.interceptor(this)
    }
    request.okHttpRequest.setKType(typeOf<List<WithdrawalListModel.WithdrawChannel>>())
    // execute() blocks the thread, which is why fetchChannelList runs this on the IO dispatcher.
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
        return converter.onConvert<List<WithdrawalListModel.WithdrawChannel>>(
            ChannelListTypeToken().type,
            response
        ) as List<WithdrawalListModel.WithdrawChannel>
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
