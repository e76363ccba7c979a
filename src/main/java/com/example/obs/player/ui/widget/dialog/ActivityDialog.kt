package com.example.obs.player.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/** The home page's activity pop-up: the web page at [pageUrl], which may close it (then [isWindowClosed]). */
class ActivityDialog(context: Context, private val pageUrl: String = "") : Dialog(context) {
    private var windowClosed = false

    fun isWindowClosed() = windowClosed

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(WebView(context).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            webChromeClient = object : WebChromeClient() {
                override fun onCloseWindow(window: WebView) {
                    windowClosed = true
                    dismiss()
                }
            }
            loadUrl(pageUrl)
        })
    }

    companion object {
        /** Set when the user is about to leave, so that the first-top-up pop-up shows again on return. */
        var firstTopUpOpen = false

        /** The host that the activity pages are served from, once known. */
        var realHost: String? = null
    }
}
