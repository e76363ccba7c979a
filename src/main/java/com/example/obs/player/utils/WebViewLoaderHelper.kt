/*
 * Builds the URL a WebView loads: adds an http scheme when none is given and, except for platforms
 * 58 and 59, appends language and number-format query parameters.
 */
package com.example.obs.player.utils

import com.example.obs.player.constant.AppConfig
import com.example.obs.player.constant.MultiUserConfig

object WebViewLoaderHelper {
    private const val TAG = "WebViewLoaderHelper"

    fun buildLoadUrl(originUrl: String?, platformId: String): String {
        var url = originUrl.orEmpty()
        if (!url.startsWith("http://") && !url.startsWith("https://")) url = "http://$url"

        // 平台 58、59 不追加语言和数字格式参数
        if (platformId == "58" || platformId == "59") return url
        try {
            // An existing lt parameter skips this, so both parameters are appended at most once.
            if (!Regex("[?&]lt=").containsMatchIn(url)) {
                url += if (url.contains("?"))
                    "&lt=" + AppConfig.currentLanguage.code + "&setNumberFormat=" + MultiUserConfig.numberFormatSelected
                else
                    "?lt=" + AppConfig.currentLanguage.code + "&setNumberFormat=" + MultiUserConfig.numberFormatSelected
            }
        } catch (e: Exception) {
        }
        return url
    }
}
