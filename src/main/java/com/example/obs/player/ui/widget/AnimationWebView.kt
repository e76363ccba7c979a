package com.example.obs.player.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import com.example.obs.player.utils.ResourceUtils
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

/**
 * The win-animation pack's page (its index.html, which start-up unpacks into ResourceUtils.anmFilePath), see-through
 * over the room: [showAnimSafe] hands an animation's JSON to the page's showAnim(json) once the page has loaded, and
 * the page tells the animation's end through AndroidJS.popAnimCompleted().
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class AnimationWebView(context: Context) : WebView(context) {
    private var loaded = false
    private var pending: String? = null
    private var popAnimCompleted: (() -> Unit)? = null

    init {
        setBackgroundColor(Color.TRANSPARENT)
        settings.javaScriptEnabled = true
        addJavascriptInterface(object {
            @JavascriptInterface
            fun popAnimCompleted() {
                post { popAnimCompleted?.invoke() }
            }
        }, "AndroidJS")
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                loaded = true
                pending?.let(::showAnimSafe)
                pending = null
            }
        }
        loadUrl(Uri.fromFile(File(ResourceUtils.anmFilePath, "index.html")).toString())
    }

    /** Plays the animation of [json]: now, or once the page has loaded. */
    fun showAnimSafe(json: String) {
        if (loaded) evaluateJavascript("showAnim(${JSONObject.quote(json)})", null) else pending = json
    }

    /** Returns when the page tells that the animation ended. */
    suspend fun awaitAnimComplete() = suspendCancellableCoroutine<Unit> { done ->
        setPopAnimCompleted { if (done.isActive) done.resume(Unit) }
    }

    /** [listener] is told when the page's animation ends (null: no one). */
    fun setPopAnimCompleted(listener: (() -> Unit)?) {
        popAnimCompleted = listener
    }
}
