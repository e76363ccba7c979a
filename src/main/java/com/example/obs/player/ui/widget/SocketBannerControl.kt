package com.example.obs.player.ui.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.drake.engine.base.App
import com.drake.engine.base.AppManager
import com.drake.net.utils.withMain
import com.example.obs.player.R
import com.example.obs.player.databinding.FragmentSocketBannerBinding
import com.example.obs.player.model.SocketBannerBean
import com.google.gson.Gson
import com.hjq.window.EasyWindow
import java.util.Collections
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The in-app banner of socket push messages: one at a time, in arrival order, each for its showTime.
 * With overlay permission it floats over every screen, else over the activity in front.
 */
class SocketBannerControl(private val hasOverlayPermission: Boolean) {
    val gson = Gson()
    var bannerBean: SocketBannerBean? = null
    val msgList = mutableListOf<SocketBannerBean>()
    val pendingIds: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())
    val binding = FragmentSocketBannerBinding.inflate(LayoutInflater.from(App.get()), null, false)
    var easyWindow: EasyWindow<*>? = null
    val mShowAnim: Animation = AnimationUtils.loadAnimation(App.get(), R.anim.slide_in_up)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineName("SocketBannerControl"))
    private var showing: Job? = null
    private var current: CompletableDeferred<Boolean>? = null
    private var inFront = true

    /** Ends the message on screen and lets the next one come. */
    val mHide = Runnable {
        binding.clRoot.visibility = View.GONE
        cancelEasyWindow()
        current?.complete(true)
    }

    init {
        binding.clRoot.setOnClickListener { BannerCallback(this).invoke() }
        if (hasOverlayPermission) easyWindow = EasyWindow.with(App.get()).setContentView(binding.root).setGravity(Gravity.TOP)
    }

    fun addMsg(msg: SocketBannerBean) {
        if (!pendingIds.add(msg.msgId)) return
        scope.launch(Dispatchers.IO) {
            addMsg(msg, msg.msgId)
            withMain { showQueue() }
        }
    }

    private fun showQueue() {
        if (!inFront || showing?.isActive == true) return
        showing = scope.launch {
            while (msgList.isNotEmpty()) {
                if (!hasOverlayPermission) easyWindow = AppManager.currentActivity()?.let {
                    EasyWindow.with(it).setContentView(binding.root).setGravity(Gravity.TOP)
                }
                val shown = CompletableDeferred<Boolean>().also { current = it }
                showNextMessage(msgList.removeAt(0))
                awaitCurrent(shown)
            }
        }
    }

    fun reportMessageId(bean: SocketBannerBean?) {
        bean ?: return
        scope.launch {
            try {
                reportMessageIdBlock(REPORT_PATH, bean)
            } catch (e: Exception) {
                // a report that fails is not repeated
            }
        }
    }

    /** The app came to the front: the queue goes on. */
    fun appOnStart() {
        inFront = true
        showQueue()
    }

    /** The app went to the back: the banner goes, the queue waits. */
    fun appOnStop() {
        inFront = false
        showing?.cancel()
        binding.clRoot.removeCallbacks(mHide)
        mHide.run()
    }

    fun closed() {
        scope.cancel()
        binding.clRoot.removeCallbacks(mHide)
        mHide.run()
        easyWindow = null
        msgList.clear()
    }

    companion object {
        private const val REPORT_PATH = "/plr/grcen/message/report"
    }
}
