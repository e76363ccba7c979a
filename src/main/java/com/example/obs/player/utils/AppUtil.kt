package com.example.obs.player.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.example.obs.player.base.App

object AppUtil {
    fun getVersionName(): String =
        App.application.packageManager.getPackageInfo(App.application.packageName, 0).versionName.orEmpty()

    @Suppress("DEPRECATION")
    fun getVersionCode(): Long =
        App.application.packageManager.getPackageInfo(App.application.packageName, 0).versionCode.toLong()

    /** A UAT (test-server) build downloads the language pack on every start; this build is not one. */
    fun isUAT() = false

    /** The apps the pages may hand over to (Telegram), "1" for each one installed, else "0". */
    fun getSpecifiedAppInstalledFlags(): String = listOf("org.telegram.messenger").joinToString("") {
        if (runCatching { App.application.packageManager.getPackageInfo(it, 0) }.isSuccess) "1" else "0"
    }

    fun getClipboardText(context: Context): String {
        val cm = context.getSystemService(ClipboardManager::class.java)
        return cm?.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(context)?.toString().orEmpty()
    }

    fun copyText(context: Context, text: String) {
        context.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
