/*
 * Builds a POST body request step by step, executes it synchronously and converts the response
 * into a MigrateConfigModel.
 */
package com.example.obs.player.component.net

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.example.obs.player.model.MigrateConfigModel
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal suspend fun CoroutineScope.migrateConfigPost(
  path: String,
  tag: Any? = null,
  block: (BodyRequest.() -> Unit)? = null,
): MigrateConfigModel {
    // Throws if the coroutine is already cancelled, before any request is built.
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    // The caller's block runs before the global interceptor, so the interceptor sees its settings.
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<MigrateConfigModel>())
    val newRequest = request.buildRequest()
    // execute() blocks the current thread until the response arrives.
    val response = request.okHttpClient.newCall(newRequest).execute()
    val converter = request.converter
    return try {
        converter.onConvert<MigrateConfigModel>(typeTokenOf<MigrateConfigModel>(), response) as MigrateConfigModel
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
