/*
 * Refreshes the local language resource files from the splash-config URL, downloading through
 * LanguageResDownloadRequest and then loading them for the current language.
 */
package com.example.obs.player.component.net

import android.text.TextUtils
import com.drake.net.Get
import com.drake.net.Net
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.utils.AppUtil
import com.example.obs.player.utils.ResourceUtils
import com.example.obs.player.utils.toastLanguage
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.updateLanguageResources() {
    val url = AppConfig.splashInfo.clientLanguageConfig.luujy
    // A blank URL leaves the existing resources untouched.
    if (url.isBlank()) {
        return
    }
    // Downloads again when the URL changed, the files are missing, or in UAT, and deletes the old
    // files first.
    if (!TextUtils.equals(url, AppConfig.languageUrl) || !ResourceUtils.exists() || AppUtil.isUAT()) {
        ResourceUtils.delete()
        try {
            Get<File>(url, HttpFlags.ORIGINAL, LanguageResDownloadRequest).await()
            ResourceUtils.initialize(AppConfig.currentLanguage.abbr)
            // Saved only after initialize succeeds, so a failed download is retried on the next
            // call.
            AppConfig.languageUrl = url
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Net.debug(e)
            toastLanguage("lunch.language.download.fail")
        }
    }
}
