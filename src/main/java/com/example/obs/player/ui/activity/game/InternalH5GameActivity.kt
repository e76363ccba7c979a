package com.example.obs.player.ui.activity.game

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.example.obs.player.R
import com.example.obs.player.base.BasicActivity
import com.example.obs.player.databinding.ActivityInternalH5GameBinding
import com.example.obs.player.model.GamePackageData
import com.example.obs.player.ui.widget.dialog.PokerChipInputDialog
import kotlin.properties.ReadOnlyProperty

/**
 * One of the app's own H5 games (extras `gameId`, `gameUrl`): the page of its game package, or
 * [gameUrl] where the package has none. The page asks for a custom bet amount through the bridge
 * `AndroidJS.customizeBalance()`, and gets it back in `setCustomizeBalance`.
 */
class InternalH5GameActivity : BasicActivity<ActivityInternalH5GameBinding>(R.layout.activity_internal_h5_game) {
    val gameId by ReadOnlyProperty(StringBundleGetter(null, ""))
    private val gameUrl by ReadOnlyProperty(StringBundleGetter(null, ""))

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.addJavascriptInterface(object {
            @JavascriptInterface
            fun customizeBalance() = runOnUiThread {
                PokerChipInputDialog(this@InternalH5GameActivity).apply {
                    onPokerChipListener = CustomizeBalanceListener(this@InternalH5GameActivity)
                }.show()
            }
        }, "AndroidJS")
    }

    override fun initData() {
        scopeNetLife {
            val page = Post<GamePackageData>("/plr/yxcen/game/package", block = LiveProductPostBody(this@InternalH5GameActivity)).await()
            binding.webView.loadUrl(page.packageUrl.ifEmpty { gameUrl })
        }.catch { binding.webView.loadUrl(gameUrl) }
    }
}
