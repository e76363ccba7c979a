/*
 * Handles an android.webkit load failure: opens the error page with a message built from the
 * request and error, then closes the game activity.
 */
package com.example.obs.player.ui.activity.game

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest

import com.drake.serialize.intent.startActivity
import com.example.obs.player.ui.activity.mine.H5ErrorActivity

// WebView 加载错误：跳转 H5 失败页面（详细错误）
internal class NativeErrorDetailRedirect(
    private val activity: X5WebH5GameActivity,
    private val request: WebResourceRequest?,
    private val error: WebResourceError?
) : () -> Unit {
    override fun invoke() {
        // If the request or error is null, those fields appear as the text "null".
        activity.startActivity<H5ErrorActivity>(
            H5ErrorActivity.KEY_ERROR_MESSAGE to
                "URL = ${request?.url}, ErrorCode = ${error?.errorCode}, Description = ${error?.description}"
        )
        activity.finish()
    }
}
