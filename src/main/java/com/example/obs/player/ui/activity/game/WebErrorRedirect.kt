/*
 * Opens the error page, then closes the game activity.
 */
package com.example.obs.player.ui.activity.game

import com.drake.serialize.intent.startActivity
import com.example.obs.player.ui.activity.mine.H5ErrorActivity

// WebView 加载错误：跳转 H5 失败页面
internal class WebErrorRedirect(private val activity: X5WebH5GameActivity) : () -> Unit {
    override fun invoke() {
        // No extras are passed, so the page receives no error message.
        activity.startActivity<H5ErrorActivity>()
        activity.finish()
    }
}
