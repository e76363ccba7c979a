/*
 * Request configurator for download calls that puts the downloaded file into
 * ResourceUtils.filePath.
 */
package com.example.obs.player.component.net

import com.drake.net.request.UrlRequest
import com.example.obs.player.utils.ResourceUtils

internal object LanguageResDownloadRequest : (UrlRequest) -> Unit {
    override fun invoke(request: UrlRequest) {
        request.setDownloadDir(ResourceUtils.filePath)
    }
}
