/*
 * Hosts the activity web page in a WebView with JavaScript and DOM storage enabled. It loads the
 * jumpUrl argument, or else the server's activity url. The page calls handleAppJump through the
 * AndroidJS bridge, and jump events from elsewhere load their url into the same view. pageLogin
 * records the login state when a page finishes loading, and onResume reloads when that state has
 * changed, so the page follows logins and logouts. The menu popup offers reload, the activity home
 * and the online service.
 */
package com.example.obs.player.ui.fragment.main

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drake.serialize.intent.withArguments
import com.example.obs.player.R
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.constant.showLoginTips
import com.example.obs.player.databinding.FragmentActivitiesBinding
import com.example.obs.player.model.setDebounceListener
import kotlinx.coroutines.launch

/** The activities tab: the activity page, its menu, and the jumps that the page asks for. */
class ActivitiesFragment : Fragment(R.layout.fragment_activities) {
    lateinit var binding: FragmentActivitiesBinding

    /** This page, to open [jumpUrl] where one is given. */
    fun getInstance(jumpUrl: String): Fragment = withArguments("jumpUrl" to jumpUrl)

    private inner class NativeCallHandler {
        @JavascriptInterface
        fun handleAppJump(json: String) {
            // The cast throws if the message is not a JSON object. Only type "1" acts, and of its
            // pages only "bindCard" and "promotion", each behind a login check; any other page is
            // ignored.
            val jsonObject = JSON.parse(json) as JSONObject
            if (jsonObject.getString("type") != "1") return
            // Bridge methods are called off the main thread, so the UI work is posted to the
            // WebView.
            when (jsonObject.getString("page")) {
                "bindCard" -> binding.webView.post { showLoginTips(action = JumpToBankOrPasswordAction(this@ActivitiesFragment)) }
                "promotion" -> binding.webView.post { showLoginTips(action = ShowPromotionAction(this@ActivitiesFragment)) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = DataBindingUtil.bind(view)!!
        val webView = binding.webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webChromeClient = ActivitiesWebChromeClient()
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // The page is handed the current token once it has loaded: a new guest token, or a member's.
                pageLogin = UserConfig.isLogin()
                viewLifecycleOwner.lifecycleScope.launch { refreshGuestToken(this@ActivitiesFragment) }
            }
        }
        webView.addJavascriptInterface(NativeCallHandler(), "AndroidJS")
        // A missing or empty jumpUrl falls back to the server's activity url.
        webView.loadUrl(arguments?.getString("jumpUrl").orEmpty().ifEmpty { AppConfig.serverStatus.activityUrl })
        binding.tvMenu.setDebounceListener { showMenu() }
        // The collector is tied to the view's lifecycle, so jump events stop being applied once
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { receiveJumpActivityEvent(this) { webView.loadUrl(it.url) } }
    }

    /** Whether the page was loaded for a member: shown after a login or logout, it is loaded again for the current token. */
    private var pageLogin = UserConfig.isLogin()

    override fun onResume() {
        super.onResume()
        // For example, a page loaded for a guest, followed by a login elsewhere, gives false
        // against true on return, so the page reloads.
        if (pageLogin != UserConfig.isLogin()) binding.webView.reload()
    }

    private fun showMenu() {
        val menu = layoutInflater.inflate(R.layout.popup_activities_menu, null)
        // The popup is focusable, so a tap outside it closes it.
        val window = PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        menu.findViewById<View>(R.id.tvReload)!!.setDebounceListener(block = ReloadWebViewAction(this, window))
        menu.findViewById<View>(R.id.tvActivityHome)!!.setDebounceListener(block = LoadActivityUrlAction(this, window))
        menu.findViewById<View>(R.id.tvOnlineService)!!.setDebounceListener(block = OpenOnlineServiceAction(this, window))
        window.showAsDropDown(binding.tvMenu)
    }
}
