package com.example.obs.player.component.net

import com.drake.net.Post
import com.drake.net.exception.ResponseException
import com.drake.net.utils.withIO
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.model.MigrateConfigModel
import com.example.obs.player.utils.DNSLookup
import java.util.concurrent.CancellationException

/**
 * Tries the original host up to three times; if every attempt fails, refreshes the host
 * through DNS lookup and requests once more against the default host.
 */
suspend fun fetchMigrateConfig(onError: (Exception) -> Unit): MigrateConfigModel? = withIO {
    var exception: Exception? = null
    repeat(3) {
        try {
            return@withIO Post<MigrateConfigModel>("${AppConfig.originalHost}/plr/migrateConfiguration/app/get") {
            }.await()
        } catch (e: Exception) {
            exception = e
            e.printStackTrace()
            // A ResponseException reports the error and returns null at once, with no further
            // retries and no DNS fallback.
            if (e is ResponseException) {
                onError.invoke(e)
                return@withIO null
            }
            if (e is CancellationException) {
                return@withIO null
            }
        }
    }
    // Only reached after three non-response failures; the relative path below then uses the
    // default host, and its errors reach the caller.
    onError.invoke(exception ?: NullPointerException())
    DNSLookup.updateHost()
    Post<MigrateConfigModel>("/plr/migrateConfiguration/app/get") {
    }.await()
}
