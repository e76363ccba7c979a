package com.example.obs.player.component.net

import com.drake.net.Get
import com.drake.net.Net
import com.example.obs.player.constant.AppConfig
import java.io.File
import kotlinx.coroutines.CoroutineScope

/** Downloads the win-animation pack of the start-up information into ResourceUtils.anmFilePath. */
suspend fun CoroutineScope.updateWinAnmResources() {
    val url = AppConfig.splashInfo.clientWinAnmConfig.luujy
    if (url.isBlank()) return
    try {
        Get<File>(url, HttpFlags.ORIGINAL, WinAnmDownloadRequest).await()
    } catch (e: Exception) {
        Net.debug(e)
    }
}
