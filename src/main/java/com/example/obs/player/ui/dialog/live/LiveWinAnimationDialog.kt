/*
 * Plays a win animation in a web view inside a bottom dialog that cannot be cancelled. Callers use
 * showAnim, and if the view does not exist yet the request is stored and replayed in
 * onViewCreated. The animation data goes to the page as JSON, and a coroutine waits up to five
 * seconds before hiding the web view, dismissing the dialog and calling the callback.
 * onDestroyView clears the callback and tears the web view down.
 */
package com.example.obs.player.ui.dialog.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.example.obs.player.R
import com.example.obs.player.constant.MultiUserConfig
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.databinding.DialogLiveWinAnmBinding
import com.example.obs.player.model.danmu.MyWinBean
import com.example.obs.player.ui.activity.live.PlayerVideoSlideActivity
import com.example.obs.player.ui.dialog.base.BottomDialogFragment
import com.example.obs.player.ui.widget.AnimationWebView
import com.example.obs.player.utils.removeThousandsSeparators
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

class LiveWinAnimationDialog : BottomDialogFragment() {
    private var binding: DialogLiveWinAnmBinding? = null
    /**
     * Created in initWebView and destroyed and set to null in onDestroyView.
     */
    private var webView: AnimationWebView? = null
    /**
     * Holds at most one deferred request, so a second showAnim before the view exists replaces the
     * first.
     */
    private var pendingAnim: (() -> Unit)? = null

    /** 初始化动画容器 */
    private fun initWebView() {
        webView = AnimationWebView(requireContext().applicationContext).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // Clears the root first so it holds only the new web view.
        binding?.root?.removeAllViews()
        binding?.root?.addView(webView)
    }

    private fun showAnimPending(bean: MyWinBean, completed: (() -> Unit)? = null) {
        webView?.apply {
            visibility = View.VISIBLE
            val json = JSONObject().apply {
                put("type", "POPUN_ANIM_STARTED")
                put("currencyCode", UserConfig.priceMethod.code)
                // After thousands separators are removed, the locale decimal separator becomes a
                // dot, so "1234,5" is sent as "1234.5", and a blank result becomes "0".
                val income = UserConfig.priceMethod.getBankerMoney(bean.money, false).toString().removeThousandsSeparators()
                    .replace(MultiUserConfig.currentDecimalFormatSymbols.decimalSeparator.toString(), ".").ifBlank { "0" }
                put("income", income)
                put("numberFormatType", MultiUserConfig.numberFormatSelected)
            }
            showAnimSafe(json.toString())
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Wait for the animation to finish, but no longer than 5 seconds
            val message = withTimeoutOrNull(5000) {
                // With no web view the block ends at once and the dialog closes without waiting.
                val animView = webView ?: return@withTimeoutOrNull null
                animView.awaitAnimComplete()
                Unit
            }
            // If the fragment was removed or its view destroyed while waiting, nothing is hidden
            // or dismissed and the callback is not invoked.
            if (!isAdded || view == null) return@launch
            webView?.visibility = View.GONE
            dismissAllowingStateLoss()
            completed?.invoke()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<DialogLiveWinAnmBinding>(inflater, R.layout.dialog_live_win_anm, container, false)
        initWebView()
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pendingAnim = null
        webView?.apply {
            setPopAnimCompleted(null)
            stopLoading()
            loadUrl("about:blank")
            clearHistory()
            removeAllViews()
            destroy()
        }
        webView = null
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Set here because the dialog exists by onStart.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pendingAnim?.invoke()
        pendingAnim = null
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // While swiping, the dialog is not shown, so a later showAnim only stores its request.
        if (PlayerVideoSlideActivity.isSwiping()) return
        super.show(manager, tag)
    }

    fun showAnim(bean: MyWinBean, completed: (() -> Unit)? = null) {
        val action = { showAnimPending(bean, completed) }
        // The view is checked first because viewLifecycleOwner throws when there is no view.
        if (view != null && viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) action() else pendingAnim = action
    }

    override fun getLandscapeDesignWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }
}
