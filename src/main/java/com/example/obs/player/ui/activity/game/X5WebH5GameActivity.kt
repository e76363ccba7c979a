package com.example.obs.player.ui.activity.game

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.drake.net.utils.scopeNet
import com.example.obs.player.R
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.Dispatchers

/**
 * A third-party game's page (extras `url`, `platformId`, `kindId`) in the X5 web view. A page that
 * fails to load gives way to H5ErrorActivity; leaving the game logs it out of its platform.
 */
class X5WebH5GameActivity : AppCompatActivity(R.layout.activity_x5_web_h5_game) {
    private val url by ReadOnlyProperty(StringBundleGetter(null, ""))
    val kindId by ReadOnlyProperty(StringBundleGetter(null, ""))
    val platformId get() = intent.getLongExtra("platformId", 0)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this) { BackPressedFinish(this@X5WebH5GameActivity)() }
        val webView = findViewById<WebView>(R.id.webView)!!
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.setWebViewClient(object : WebViewClient() {
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) WebErrorDetailRedirect(this@X5WebH5GameActivity, request, error)()
            }
        })
        webView.loadUrl(url)
    }

    override fun onDestroy() {
        gameLogout()
        super.onDestroy()
    }

    /** Posts the game's logout, then runs [callBack] whatever the answer. */
    fun gameLogout(callBack: () -> Unit = GameLogoutNoOp) {
        scopeNet(Dispatchers.IO) { gameLogoutPost("/plr/yxcen/game/logout", block = GameLogoutBody(this@X5WebH5GameActivity)) }
            .finally(GameLogoutFinally(callBack))
    }
}
