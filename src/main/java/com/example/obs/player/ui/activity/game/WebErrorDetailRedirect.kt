/*
 * Handles a com.tencent.smtt WebView load failure: opens the error page with the URL, error code
 * and description, then closes the game activity.
 */
package com.example.obs.player.ui.activity.game

import com.drake.serialize.intent.startActivity
import com.example.obs.player.ui.activity.mine.H5ErrorActivity
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest

// WebView 加载错误：跳转 H5 失败页面（详细错误）
internal class WebErrorDetailRedirect(
    private val activity: X5WebH5GameActivity,
    private val request: WebResourceRequest,
    private val error: WebResourceError
) : () -> Unit {
    override fun invoke() {
        // Both parameters are non-null here, so no safe calls are needed.
        activity.startActivity<H5ErrorActivity>(
            H5ErrorActivity.KEY_ERROR_MESSAGE to
                "URL = ${request.url}, ErrorCode = ${error.errorCode}, Description = ${error.description}"
        )
        activity.finish()
    }
}
