/*
 * Downloads the win-animation zip named in the splash config and extracts its files beside the
 * downloaded pack. Any failure is logged through Net.debug instead of being thrown.
 */
package com.example.obs.player.component.net

import com.drake.net.Get
import com.drake.net.Net
import com.example.obs.player.constant.AppConfig
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Downloads the win-animation pack of the start-up information into ResourceUtils.anmFilePath, and unpacks it there. */
suspend fun CoroutineScope.updateWinAnmResources() {
    val url = AppConfig.splashInfo.clientWinAnmConfig.luujy
    // A blank URL means there is no pack to fetch.
    if (url.isBlank()) return
    try {
        val pack = Get<File>(url, HttpFlags.ORIGINAL, WinAnmDownloadRequest).await()
        withContext(Dispatchers.IO) {
            // Each file is written under the pack's folder, with its subfolders created first.
            // Directory entries are skipped because mkdirs already makes them.
            ZipFile(pack).use { zip ->
                zip.entries().asSequence().filter { !it.isDirectory }.forEach { entry ->
                    File(pack.parentFile, entry.name).apply { parentFile?.mkdirs() }.outputStream().use { zip.getInputStream(entry).copyTo(it) }
                }
            }
        }
    } catch (e: Exception) {
        Net.debug(e)
    }
}
