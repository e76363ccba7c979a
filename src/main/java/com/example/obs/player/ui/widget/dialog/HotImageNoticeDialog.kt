/*
 * Shows a centered dialog with an auto-looping image banner of notices, and turns a tap on the
 * shown page into a link, promotion, game or live-room jump based on the notice's jump type.
 * builderView wires the banner, follows the selected page through a page-change listener, and adds
 * a host lifecycle observer that stops looping on pause and restarts it on resume. Touches on the
 * dialog also pause and restart looping. onStop removes the observer, and the click handler reads
 * selectedPosition to pick the notice.
 */
package com.example.obs.player.ui.widget.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.drake.logcat.LogCat
import com.drake.serialize.intent.newTask
import com.drake.serialize.intent.putExtras
import com.example.obs.player.R
import com.example.obs.player.adapter.NoticeImageBannerAdapter
import com.example.obs.player.component.net.MyJsonConverter
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.constant.showLoginTips
import com.example.obs.player.databinding.DialogImageNoticeHotBinding
import com.example.obs.player.model.HomeModel
import com.example.obs.player.model.checkLottery
import com.example.obs.player.model.jumpInternalGame
import com.example.obs.player.model.jumpThirdPartyGame
import com.example.obs.player.model.jumpToBrowser
import com.example.obs.player.model.parseToInt
import com.example.obs.player.model.event.JumpActivityEvent
import com.example.obs.player.ui.activity.live.PlayerVideoSlideActivity
import com.example.obs.player.ui.activity.mine.group.WebViewActivity
import com.example.obs.player.ui.dialog.base.CenterDialog
import com.example.obs.player.ui.widget.qmui.helper.DisplayHelper
import com.example.obs.player.utils.LogHelper
import com.example.obs.player.utils.UiUtil
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import kotlinx.serialization.decodeFromString

/**
 * noticeList supplies both the banner pages and the click targets. startPosition is the first page
 * shown. onJumpToPromotion runs only on promotion jumps, just before the dialog dismisses itself.
 */
class HotImageNoticeDialog(
    context: Context,
    private val viewLifecycleOwner: LifecycleOwner,
    private val noticeList: List<HomeModel.HomeNoticeDTOS>,
    private val startPosition: Int = 0,
    private val onJumpToPromotion: (() -> Unit)? = null,
) : CenterDialog(context) {

    private var binding: DialogImageNoticeHotBinding? = null
    /**
     * Index into noticeList that the click handler uses. It starts at startPosition and is then
     * set from onPageSelected.
     */
    private var selectedPosition = 0
    /**
     * Holds the exact observer instance so onStop can remove it from the host lifecycle.
     */
    private var bannerObserver: LifecycleEventObserver? = null

    /**
     * 构造方法
     */
    init {
        // builderView must run first because it assigns binding, which the non-null assertion on
        // the next line needs.
        builderView()
        setContentView(binding!!.root)
    }

    /**
     * 配置 View
     */
    private fun builderView() = LayoutInflater.from(context).inflate(R.layout.dialog_image_notice_hot, null, false).apply {
        binding = DataBindingUtil.bind(this)
        binding?.ivClose?.setOnClickListener { dismiss() }
        // Tapping the root layout outside the banner content also closes the dialog.
        binding?.rootView?.setOnClickListener { dismiss() }
        // Makes the pager harder to start dragging, so taps on a page are less likely to become
        // swipes.
        binding?.bannerNotice?.viewPager2?.let { desensitization(it) }
        // The banner gets startPosition + 1, while selectedPosition keeps the unshifted value. For
        // example, startPosition 2 is passed as 3, and a click before any page change opens
        // noticeList[2].
        binding?.bannerNotice?.setStartPosition(startPosition + 1)
        binding?.bannerNotice?.setIndicator(CircleIndicator(context))?.setAdapter(NoticeImageBannerAdapter(noticeList))
        // The listener's own arguments are ignored and selectedPosition picks the notice. An
        // out-of-range index or a failing jump is caught and logged instead of crashing.
        binding?.bannerNotice?.setOnBannerListener { _, _ ->
            //点击事件
            try {
                jumpType(noticeList[selectedPosition])
            } catch (e: Exception) {
                LogCat.e(e)
            }
        }

        // Pages advance every 5000 ms until something calls stop.
        binding?.bannerNotice?.setLoopTime(5000L)
        binding?.bannerNotice?.isAutoLoop(true)
        binding?.bannerNotice?.start()
        selectedPosition = startPosition
        //监听事件
        binding?.bannerNotice?.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                selectedPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        //监听生命周期
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    binding?.bannerNotice?.stop()
                }

                Lifecycle.Event.ON_RESUME -> {
                    binding?.bannerNotice?.start()
                }

                else -> Unit
            }
        }.also { bannerObserver = it })
    }

    private val TAG ="HotImageNoticeDialog"

    /**
     * Reads ViewPager2's private mRecyclerView and that view's mTouchSlop by reflection, then
     * writes back four times the value. For example, a slop of 8 px becomes 32 px before a drag
     * scrolls. If either field is missing or inaccessible, the stack trace is printed and the
     * default slop stays.
     */
    private fun desensitization(viewPager2: ViewPager2) {
        try {
            val recyclerView = ViewPager2::class.java.getDeclaredField("mRecyclerView").apply { isAccessible = true }.get(viewPager2) as RecyclerView
            val touchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop").apply { isAccessible = true }
            val mTouchSlop = touchSlop.get(recyclerView) as Int
            touchSlop[recyclerView] = mTouchSlop * 4
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * 根据跳转类型跳转
     */
    private fun jumpType(dtos: HomeModel.HomeNoticeDTOS) {
        LogHelper.e(TAG, "jumpType ${dtos.jumpType}")
        // Codes 1 to 4 map to link, promotion, game and live. Any other value does nothing and the
        // dialog stays open.
        when (dtos.jumpType) {
            1 -> openUrl(dtos)
            2 -> openPromotion(dtos)
            3 -> openGame(dtos)
            4 -> openLive(dtos)
        }
    }

    /**
     * 跳转到游戏
     * @param dtos 游戏
     */
    private fun openGame(dtos: HomeModel.HomeNoticeDTOS) {
        // jumpValue must hold JSON for NoticeGameJumpInfo. If decoding fails, the result is null
        // and the method returns without jumping.
        val gameInfo: HomeModel.NoticeGameJumpInfo = runCatching { MyJsonConverter.jsonDecoder.decodeFromString<HomeModel.NoticeGameJumpInfo>(dtos.jumpValue) }.getOrNull()
            ?: return
        showLoginTips {
            // A platformId of 0 takes the internal path, which runs checkLottery on jumpValue1 and
            // jumps only in its success callback. Any other id goes to the third-party game jump
            // with that platform id.
            if (gameInfo.platformId == 0L) {
                LogHelper.e(TAG, "H5\u548c\u539f\u751f\u6e38\u620f jumpValue1 ${dtos.jumpValue1} , gameInfo.showType ${gameInfo.showType}, gameInfo.isH5Game ${gameInfo.isH5Game},gameInfo.gameUrl ${gameInfo.gameUrl}, gameInfo.gameName ${gameInfo.gameName} ")
                checkLottery(dtos.jumpValue1, onSuccessful = {
                    context.jumpInternalGame(dtos.jumpValue1, gameInfo.showType.parseToInt(), gameInfo.isH5Game, gameInfo.gameUrl, gameInfo.gameName)
                })
            } else {
                LogHelper.e(TAG, "\u4e09\u65b9\u6e38\u620f jumpValue1 ${dtos.jumpValue1} , gameInfo.platformId ${gameInfo.platformId}, gameInfo.gameName ${gameInfo.gameName}")
                jumpThirdPartyGame(dtos.jumpValue1, gameInfo.platformId, gameInfo.gameName)
            }
        }
    }

    /**
     * 跳转到直播
     * @param dtos 直播间
     */
    private fun openLive(dtos: HomeModel.HomeNoticeDTOS) {
        // An empty jumpValue1 means there is no anchor to open, so nothing happens.
        if (dtos.jumpValue1.isNotEmpty()) {
            // jumpValue1 is passed as the anchorId extra to the live player.
            val params = arrayOf<Pair<String, Any?>>("anchorId" to dtos.jumpValue1)
            val intent = Intent(context, PlayerVideoSlideActivity::class.java)
            if (params.isNotEmpty()) {
                intent.putExtras(*params)
            }
            // 非 Activity 上下文需以新任务启动
            if (context !is Activity) {
                intent.newTask()
            }
            context.startActivity(intent)
        }
    }

    /**
     * 跳转到活动
     * @param dtos 活动
     */
    private fun openPromotion(dtos: HomeModel.HomeNoticeDTOS) {
        // Takes the first non-empty value of jumpValue and jumpValue1, and otherwise falls back to
        // the server-configured activity URL.
        val url = dtos.jumpValue.takeIf { it.isNotEmpty() }
            ?: dtos.jumpValue1.takeIf { it.isNotEmpty() }
            ?: dtos.jumpValue.takeIf { it.isNotEmpty() }
            ?: AppConfig.serverStatus.activityUrl
        // The URL is posted as an event for another component to handle. This is the only jump
        // that also runs the callback and dismisses the dialog.
        com.drake.channel.sendEvent(JumpActivityEvent(url))
        onJumpToPromotion?.invoke()
        dismiss()
    }

    /**
     * 跳转到链接（内部网页或外部浏览器）
     * jumpType  跳转类型 1=链接 2=活动 3=游戏 4=直播   优选跳转数据 jumpValue jumpValue1
     */
    private fun openUrl(dtos: HomeModel.HomeNoticeDTOS) {
        // jumpValue wins over jumpUrl. If both are empty, url is empty and the method does
        // nothing.
        val url = dtos.jumpValue.takeIf { it.isNotEmpty() }
            ?: dtos.jumpUrl.takeIf {it.isNotEmpty() }
                    ?: ""
        if (url.isNotEmpty()) {
            // A jumpValue1 of "1" opens the in-app WebView titled with the selected notice. Any
            // other value hands the URL to the external browser through the current activity, and
            // nothing happens if there is none.
            if (dtos.jumpValue1 == "1") {
                val params = arrayOf<Pair<String, Any?>>("title" to noticeList[selectedPosition].title, "url" to url)
                val intent = Intent(context, WebViewActivity::class.java)
                if (params.isNotEmpty()) {
                    intent.putExtras(*params)
                }
                // 非 Activity 上下文需以新任务启动
                if (context !is Activity) {
                    intent.newTask()
                }
                context.startActivity(intent)
            } else {
                com.drake.engine.base.AppManager.currentActivity()?.jumpToBrowser(url)
            }
        }
    }

    /**
     * Pressing down pauses auto-looping and lifting or cancelling restarts it, so pages don't
     * advance while the user holds the banner. The event is still passed on to super.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                binding?.bannerNotice?.stop()
            }
            MotionEvent.ACTION_CANCEL,MotionEvent.ACTION_UP ->{
                binding?.bannerNotice?.start()
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onStop() {
        super.onStop()
        // A dismissed dialog no longer follows the host's lifecycle.
        bannerObserver?.let { viewLifecycleOwner.lifecycle.removeObserver(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Width is the screen width minus 24 dp, leaving a margin on both sides of the centered
        // dialog.
        window?.attributes = (window!!.attributes).apply {
            width = DisplayHelper.getScreenWidthPix(context) - UiUtil.dp2px(context, 24)
            gravity = Gravity.CENTER
        }
        // Both an outside touch and the back key dismiss the dialog, and dismissal leads to onStop
        // removing the lifecycle observer.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }
}
