/*
 * Hosts five pages in a pager behind a custom bottom tab bar, and ties the tab icons, bottom bar,
 * login button and system bar colors to whichever page is showing. setCurrentItem is the single
 * switch point: it moves the pager, swaps every tab icon between its checked and unchecked image,
 * and recolors the navigation and status bars. Lifecycle hooks drive background work. onResume
 * starts the heartbeat once and refreshes the price method and chip list, onIntent and onNewIntent
 * connect the message manager and show dialogs, and onDestroy tears all of it down. A socket
 * banner controller is built after the overlay permission flow and is fed socket messages and app
 * start and stop events through the event channel.
 */
package com.example.obs.player.ui.activity.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.drake.channel.receiveEvent
import com.drake.channel.sendTag
import com.drake.engine.adapter.adpater
import com.drake.engine.base.currentActivity
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.drake.serialize.intent.bundle
import com.drake.serialize.intent.openActivity
import com.drake.statusbar.immersive
import com.drake.tooltip.toast
import com.eclipse.paho.mqtt.MqttManager
import com.example.obs.player.BuildConfig
import com.example.obs.player.R
import com.example.obs.player.base.BasicActivity
import com.example.obs.player.component.data.GameChip
import com.example.obs.player.component.data.getChipListAsync
import com.example.obs.player.component.player.PlayerMessageManager
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.constant.LoginCondition
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.constant.showLoginTips
import com.example.obs.player.databinding.ActivityMainBinding
import com.example.obs.player.interfaces.MyActivityLifecycleCallbacks
import com.example.obs.player.model.Chip
import com.example.obs.player.model.MigrateData
import com.example.obs.player.model.PriceMethodData
import com.example.obs.player.model.SocketBannerBean
import com.example.obs.player.service.HeartBeatThread
import com.example.obs.player.ui.activity.login.LoginOrRegisterActivity
import com.example.obs.player.ui.activity.migrate.PlatformMigrateActivity
import com.example.obs.player.ui.activity.mine.EditProfileActivity
import com.example.obs.player.ui.dialog.base.tipDialog
import com.example.obs.player.ui.fragment.main.ActivitiesFragment
import com.example.obs.player.ui.fragment.main.GameFragment
import com.example.obs.player.ui.fragment.main.LiveFragment
import com.example.obs.player.ui.fragment.main.NewHomeFragment
import com.example.obs.player.ui.fragment.main.UserCenterFragment
import com.example.obs.player.ui.widget.SocketBannerControl
import com.example.obs.player.ui.widget.dialog.ActivityDialog
import com.example.obs.player.ui.widget.dialog.AuthorizationTipDialog
import com.example.obs.player.utils.EventTrackingHubUtil
import com.example.obs.player.utils.GlideUtils
import com.example.obs.player.utils.H265Utils
import com.example.obs.player.utils.ResourceUtils
import com.example.obs.player.utils.Security
import com.example.obs.player.utils.languageString
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.Dispatchers

class MainActivity : BasicActivity<ActivityMainBinding>(R.layout.activity_main) {
    /**
     * Read from the launch extras with an empty default, and handed to ActivitiesFragment once
     * when the pages are built.
     */
    private val jumpUrl: String by bundle("")
    /**
     * Time of the last back press that showed the exit toast. A second press within 2000 ms of it
     * finishes the activity.
     */
    private var lastExitTime: Long = 0L
    /**
     * Tab index saved across recreation. It is null on a fresh start and is applied in initView
     * after onIntent, so a saved tab wins over the intent's index extra.
     */
    private var restoredTabIndex: Int? = null
    /**
     * Chip list tagged with the price method code it was loaded for. priceMethodAndPokerCheck
     * compares that code with the current one to decide whether to reload.
     */
    private var pokerList: Chip.PokerList = Chip.PokerList("GOLD", AppConfig.defaultChips)

    // 心跳包线程
    private var heartBeatThread: HeartBeatThread? = null

    /**
     * Bottom bar visibility per page index. setCurrentItem clears it first, so its lookups find no
     * entry and fall back to true, and every tab switch shows the bar.
     */
    private val pageBarMap = mutableMapOf<Int, Boolean>()

    /**
     * Null until created after login or the permission flow. It is reset to null on logout and on
     * destroy, and every caller guards with ?.
     */
    private var bannerControl: SocketBannerControl? = null

    /**
     * Uses dark colors only when system night mode is on and the page is the live tab. For
     * example, night mode on with position 0 gives a white bottom background, the light navigation
     * color and dark navigation icons.
     */
    private fun configureBottomNavigationTheme(position: Int) {
        val isDarkMode = (resources.configuration.uiMode and
            android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
            android.content.res.Configuration.UI_MODE_NIGHT_YES
        val isDarkBottom = isDarkMode && position == INDEX_LIVE
        val bottomBackground = ContextCompat.getColor(
            this,
            if (isDarkBottom) R.color.main_bottom_background else R.color.white,
        )
        val navigationBackground = ContextCompat.getColor(
            this,
            if (isDarkBottom) R.color.main_navigation_background else R.color.main_navigation_light_background,
        )

        binding.bottomBg.setBackgroundColor(bottomBackground)
        binding.root.setBackgroundColor(navigationBackground)
        window.navigationBarColor = navigationBackground
        // Light-appearance navigation bars draw dark icons, so this is the inverse of
        // isDarkBottom.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = !isDarkBottom
    }

    private fun configureStatusBarTheme(position: Int) {
        val isDarkMode =
            (resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
                android.content.res.Configuration.UI_MODE_NIGHT_YES
        val isLiveFullscreen = position == INDEX_LIVE && isDarkMode
        // The status bar uses light appearance everywhere except the live tab in night mode,
        // matching the navigation bar rule.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = !isLiveFullscreen
    }

    private fun initSocketBannerControl() {
        // 是否已有悬浮窗权限
        val hasOverlayPermission =
            XXPermissions.isGranted(
                this@MainActivity,
                Permission.SYSTEM_ALERT_WINDOW,
            )
        // Closes any existing controller before replacing it, so two banner controllers never stay
        // open at once.
        bannerControl?.closed()
        bannerControl = null
        // The controller is built even when the permission is missing; it only receives whether
        // the permission was granted.
        bannerControl = SocketBannerControl(hasOverlayPermission)
    }

    private fun loadPokerList() {
        // Runs in a lifecycle-bound network scope. An empty code returns early and leaves
        // pokerList as it is.
        scopeNetLife {
            try {
                val code = UserConfig.priceMethod.code
                if (code.isEmpty()) return@scopeNetLife
                val chipNet = getChipListAsync(code).await()
                // Stores the code together with the chips so that later comparisons know which
                // price method this list belongs to.
                pokerList = Chip.PokerList(code, GameChip.chips(chipNet))
            } catch (e: Exception) {
                // keep default
            }
        }
    }

    private fun migrateAccountCheck() {
        scopeNetLife {
            val data = Post<List<MigrateData>?>("/plr/migrate-data/check").await()
            // The migration screen opens only for a non-empty result; null or an empty list does
            // nothing.
            if (data != null && data.isNotEmpty()) {
                PlatformMigrateActivity.launch(this@MainActivity, data)
            }
        }
    }

    private fun onIntent(intent: Intent?) {
        // IM消息监听
        websocketCheck()
        // A null intent or a missing extra both give 0, which selects the home tab.
        val index = intent?.getIntExtra("index", 0) ?: 0
        setCurrentItem(index)
    }

    private fun websocketCheck() {
        // Connects only when no manager instance exists and the user is logged in, so repeated
        // calls do not open a second connection. The callbacks are set before connect() so they
        // are already in place when it succeeds.
        if (PlayerMessageManager.getInstance() == null && UserConfig.isLogin()) {
            PlayerMessageManager.onLoginSuccess = {
                runOnUiThread {
                    if (bannerControl == null) {
                        // If permission has already been requested, the controller is built from
                        // the current grant state without prompting again.
                        if (AppConfig.isRequestWindowPermission) {
                            initSocketBannerControl()
                        } else {
                            onPermissionRequest()
                        }
                    }
                }
            }
            PlayerMessageManager.onLoginOutSuccess = {
                runOnUiThread {
                    bannerControl?.closed()
                    bannerControl = null
                }
            }
            PlayerMessageManager.getInstance(
                Security.decryptComId(AppConfig.serverStatus.mwul),
                false,
                "",
            )?.connect()
        } else if (!UserConfig.isLogin()) {
            bannerControl?.closed()
            bannerControl = null
        }
    }

    /**
     * 权限请求
     */
    private fun onPermissionRequest() {
        // The interceptor puts an explanation dialog in front of the system request. The request
        // only starts when the user taps the dialog's positive button.
        XXPermissions.with(this)
            .permission(Permission.SYSTEM_ALERT_WINDOW)
            .interceptor(object : IPermissionInterceptor {
                override fun launchPermissionRequest(
                    activity: Activity,
                    allPermissions: MutableList<String>,
                    callback: OnPermissionCallback?,
                ) {
                    // 先展示说明弹窗, 再发起权限申请
                    showPermissionRequestTips {
                        super.launchPermissionRequest(activity, allPermissions, callback)
                    }
                }
            })
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<String>,
                    allGranted: Boolean,
                ) {
                    initSocketBannerControl()
                }

                override fun onDenied(
                    permissions: MutableList<String>,
                    doNotAskAgain: Boolean,
                ) {
                    // With "don't ask again" set, this opens the system settings page and creates
                    // no controller. Otherwise it shows a toast and creates the controller without
                    // overlay permission.
                    if (doNotAskAgain) {
                        XXPermissions.startPermissionActivity(
                            this@MainActivity,
                            Permission.SYSTEM_ALERT_WINDOW,
                        )
                    } else {
                        toast(languageString("app.permission.system.window.hint"))
                        initSocketBannerControl()
                    }
                }
            })
    }

    private fun showPermissionRequestTips(callback: () -> Unit = {}) {
        // The callback runs only from the positive button, after the dialog is dismissed.
        tipDialog { dialog ->
            message.text = languageString("app.permission.system.window.hint")
            positive.setOnClickListener { dialog.dismiss(); callback() }
        }
    }

    private fun showTipDialog() {
        // Confirming this dialog dismisses it and opens the profile editor.
        AuthorizationTipDialog(
            this,
            true,
            languageString("tourist.tips"),
            confirmText = languageString("common.bind"),
        ) { dialog ->
            dialog.dismiss()
            openActivity<EditProfileActivity>()
        }.show()
    }

    // 计价方式和列表检测
    private fun priceMethodAndPokerCheck() {
        scopeNetLife {
            // When logged out, the price method is reset and no request is made. The chip check
            // below still runs against the reset code.
            if (!UserConfig.isLogin()) {
                UserConfig.resetPriceMethod()
            } else {
                // 检查公用计价方式
                val priceMethod = Post<PriceMethodData>("/plr/vuubo/setting-valuation/get").await()
                // The tag event is sent only when the server's price method code differs from the
                // cached one, and it is sent before the cache is overwritten.
                if (priceMethod.code != UserConfig.priceMethod.code) {
                    sendTag("\u4fee\u6539\u8ba1\u4ef7\u65b9\u5f0f")
                }
                UserConfig.priceMethod = priceMethod
                // 如果没有TXPIN, 则进行下用户信息拉取
                if (UserConfig.userData.txPin.isEmpty()) {
                    UserConfig.fetch()
                }
            }
            // 计价方式和列表不一致重新加载
            if (!TextUtils.equals(pokerList.priceMethod, UserConfig.priceMethod.code)) {
                loadPokerList()
            }
        }
    }

    private fun recoveryGameBalance() {
        scopeNetLife(dispatcher = Dispatchers.Main) {
        }
    }

    override fun initData() {
        // 加载筹码列表
        loadPokerList()
        // 是否登录
        if (UserConfig.isLogin()) {
            migrateAccountCheck()
            recoveryGameBalance()
        }
        // 初始化H265 解码模块
        H265Utils.initH265Config()
    }

    /**
     * Opts out of the base class's top inset; immersive() in initView handles the status bar area.
     */
    override fun shouldApplyTopInset(): Boolean = false

    override fun initView() {
        // Binds this activity to the layout's v variable, which gives the layout's views access to
        // onClick below.
        binding.v = this@MainActivity
        immersive()
        // Starts from the home tab colors; setCurrentItem recolors them once a tab is chosen.
        configureBottomNavigationTheme(INDEX_HOME)
        // 更新埋点缓存
        EventTrackingHubUtil.updateCache()
        binding.bottomGame.isVisible = BuildConfig.openGame
        // The list order must match the INDEX_ constants, because setCurrentItem passes those
        // values straight to the pager.
        listOf(
            NewHomeFragment(),
            LiveFragment(),
            GameFragment(),
            ActivitiesFragment().getInstance(jumpUrl),
            UserCenterFragment(),
        ).also { fragments ->
            binding.vp.apply {
                // With five pages, a limit of 4 keeps every page alive while any one is shown.
                offscreenPageLimit = 4
                adapter = this@MainActivity.adpater(fragments)
            }
        }

        // Runs before the restore below, so a restored tab overrides the intent's index.
        onIntent(intent)

        // 恢复页面
        restoredTabIndex?.let { setCurrentItem(it) }

        // For example, presses at 10000 ms and 11500 ms finish the activity. Presses at 10000 ms
        // and 12500 ms show the toast again and restart the window. Each toast also sets
        // ActivityDialog.firstTopUpOpen.
        onBackPressedDispatcher.addCallback {
            if (System.currentTimeMillis() - lastExitTime > 2000) {
                toast(ResourceUtils.getString("app.exit"))
                lastExitTime = System.currentTimeMillis()
                ActivityDialog.firstTopUpOpen = true
            } else {
                finish()
            }
        }

        // 订阅socket msg
        receiveEvent<SocketBannerBean> {
            // Banner messages are passed on only while logged in, and are dropped if no controller
            // exists yet.
            if (UserConfig.isLogin()) {
                bannerControl?.addMsg(it)
            }
        }

        // Forwards app-wide start and stop events to the banner controller; other lifecycle values
        // are ignored.
        receiveEvent<MyActivityLifecycleCallbacks.AppLifecycle> {
            when (it) {
                MyActivityLifecycleCallbacks.AppLifecycle.ON_START -> {
                    bannerControl?.appOnStart()
                }

                MyActivityLifecycleCallbacks.AppLifecycle.ON_STOP -> {
                    bannerControl?.appOnStop()
                }

                else -> {}
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the pager's current page, which onCreate reads back as restoredTabIndex.
        outState.putInt(STATE_CURRENT_TAB, binding.vp.currentItem)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // With a saved bundle that lacks the key, getInt returns 0 (home). The index is null only
        // when there is no saved state.
        restoredTabIndex = savedInstanceState?.getInt(STATE_CURRENT_TAB)
        super.onCreate(savedInstanceState)
    }

    override fun onClick(v: View) {
        when (v) {
            binding.bottomHome -> {
                setCurrentItem(INDEX_HOME)
            }

            binding.bottomLive -> {
                setCurrentItem(INDEX_LIVE)
            }

            binding.bottomGame -> {
                setCurrentItem(INDEX_GAME)
            }

            binding.bottomActivities -> {
                setCurrentItem(INDEX_ACTIVITIES)
            }

            binding.bottomMy -> {
                // The mine tab switches only inside the showLoginTips block. The guest binding
                // prompt appears only when all three guest flags are true.
                showLoginTips {
                    setCurrentItem(INDEX_MINE)
                    if (AppConfig.isGuestLogin && AppConfig.onceLogin && AppConfig.isGuestFirst) {
                        scopeNetLife { showTipDialog() }
                    }
                }
            }
            // Opens the login screen through the library's current activity, which may be null, in
            // which case nothing happens.
            binding.tvLogin->{
                 currentActivity?.openActivity<LoginOrRegisterActivity>()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        configureBottomNavigationTheme(binding.vp.currentItem)
        configureStatusBarTheme(binding.vp.currentItem)
        // The floating login button is hidden for logged-in users and always hidden on the home
        // tab.
        binding.tvLogin.isGone = (UserConfig.isLogin()||binding.vp.currentItem==INDEX_HOME)
        // 启动心跳包
        if (heartBeatThread == null) {
            heartBeatThread = HeartBeatThread()
            heartBeatThread?.start()
        }
        // The price method and chip list are re-checked on every resume.
        priceMethodAndPokerCheck()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        onIntent(intent)
        // When the ref extra is anything but 1, a dialog appears only if error_msg is non-empty.
        // When ref is 1, the fixed warning dialog is shown instead.
        if(intent?.getIntExtra("ref",0)!=1){
            intent?.getStringExtra("error_msg").orEmpty().takeIf { it.isNotEmpty() }?.also {
                tipDialog{ dialog ->
                    dialog.window?.setBackgroundDrawableResource(R.drawable.confirm_dialog_bg_normal)
                    title.text = languageString("dialog_title_normal")
                    message.text = it
                    positive.text = "OK"
                }
            }
        }else{
            tipDialog{ dialog ->
                dialog.window?.setBackgroundDrawableResource(R.drawable.confirm_dialog_bg_normal)
                title.text = languageString("dialog_title_warm")
                message.text = languageString("app_ref_error_tips")
                positive.text = languageString("dialog_confirm_self_service").trim()
            }
        }

        // Login state is re-checked on each new intent. Logging out closes the banner here as well
        // as in the logout callback.
        if (UserConfig.isLogin()) {
            migrateAccountCheck()
            recoveryGameBalance()
        } else {
            bannerControl?.closed()
            bannerControl = null
        }
    }

    /**
     * 设置底部控件显示和隐藏
     */
    fun setBottomBarVisible(
        visible: Boolean,
        page: Int,
    ) {
        // Stores the requested visibility for the page, but only applies it to the bottom bar if
        // that page is currently shown.
        pageBarMap[page] = visible
        if (binding.vp.currentItem == page) {
            binding.bottomBg.visibility = if (visible) View.VISIBLE else View.GONE
        }
        // The login button's visibility follows LoginCondition() only on pages other than mine
        // while the pager is not on home; in every other case it is hidden.
        if (page != INDEX_MINE && binding.vp.currentItem != INDEX_HOME) {
            binding.tvLogin.isGone = LoginCondition()
        } else {
            binding.tvLogin.isGone = true
        }
    }

    fun setCurrentItem(position: Int) {
        // When the game tab is disabled by the build flag, the call is ignored completely, so
        // icons, pager and colors all stay as they were.
        if (INDEX_GAME == position && !BuildConfig.openGame) {
            return
        }
        pageBarMap.clear()
        // Each of the five when blocks below handles one tab. The block matching position selects
        // its page and loads that tab's checked icon; the others load their unchecked icons. A
        // position outside 0..4 leaves the pager in place and shows every icon as unchecked.
        when (position) {
            INDEX_HOME -> {
                binding.tvLogin.isGone = true
                binding.vp.setCurrentItem(INDEX_HOME, false)
                // Because pageBarMap was just cleared, this always passes true and shows the
                // bottom bar.
                setBottomBarVisible(pageBarMap[INDEX_HOME] ?: true, INDEX_HOME)
                sendTag("ON_HOME_TAB_SELECTED")
                GlideUtils.loadWithPlaceholder(
                    AppConfig.serverStatus.homeChecked,
                    binding.homeImg,
                    R.drawable.bottom_home_ico1,
                )
            }

            else -> {
                GlideUtils.loadWithPlaceholder(
                    AppConfig.serverStatus.homeUnchecked,
                    binding.homeImg,
                    R.drawable.bottom_home_ico,
                )
            }
        }

        // The subject is the constant, so the position branch matches only when position equals
        // INDEX_LIVE.
        when (INDEX_LIVE) {
            position -> {
                binding.tvLogin.isGone = LoginCondition()
                binding.vp.setCurrentItem(INDEX_LIVE, false)
                setBottomBarVisible(pageBarMap[INDEX_LIVE] ?: true, INDEX_LIVE)
                GlideUtils.loadWithPlaceholder(
                    AppConfig.serverStatus.liveChecked,
                    binding.liveImg,
                    R.drawable.bottom_live_ico1,
                )
            }

            else -> {
                GlideUtils.loadWithPlaceholder(
                    AppConfig.serverStatus.liveUnchecked,
                    binding.liveImg,
                    R.drawable.bottom_live_ico,
                )
            }
        }

        when (INDEX_GAME) {
            position -> {
                binding.tvLogin.isGone = LoginCondition()
                binding.vp.setCurrentItem(INDEX_GAME, false)
                setBottomBarVisible(pageBarMap[INDEX_GAME] ?: true, INDEX_GAME)
                GlideUtils.loadWithPlaceholder(
                    AppConfig.serverStatus.gameChecked,
                    binding.gameImg,
                    R.drawable.bottom_game_ico1,
                )
            }

            else -> {
                GlideUtils.loadWithPlaceholder(
                    AppConfig.serverStatus.gameUnchecked,
                    binding.gameImg,
                    R.drawable.bottom_game_ico,
                )
            }
        }

        when (INDEX_ACTIVITIES) {
            position -> {
                binding.tvLogin.isGone = LoginCondition()
                binding.vp.setCurrentItem(INDEX_ACTIVITIES, false)
                setBottomBarVisible(pageBarMap[INDEX_ACTIVITIES] ?: true, INDEX_ACTIVITIES)
                GlideUtils.loadWithPlaceholder(
                    AppConfig.serverStatus.activityChecked,
                    binding.activitiesImg,
                    R.drawable.bottom_activity_checked,
                )
            }

            else -> {
                GlideUtils.loadWithPlaceholder(
                    AppConfig.serverStatus.activityUnchecked,
                    binding.activitiesImg,
                    R.drawable.bottom_activity_unchecked,
                )
            }
        }

        when (INDEX_MINE) {
            position -> {
                // The login button is always hidden on the mine tab, which is reached only through
                // the login check in onClick.
                binding.tvLogin.isGone = true
                binding.vp.setCurrentItem(INDEX_MINE, false)
                setBottomBarVisible(pageBarMap[INDEX_MINE] ?: true, INDEX_MINE)
                GlideUtils.loadWithPlaceholder(
                    AppConfig.serverStatus.myChecked,
                    binding.myImg,
                    R.drawable.bottom_person_ico1,
                )
            }

            else -> {
                GlideUtils.loadWithPlaceholder(
                    AppConfig.serverStatus.myUnchecked,
                    binding.myImg,
                    R.drawable.bottom_person_ico,
                )
            }
        }

        // Colors are applied last, from the requested position, after the pager has moved.
        configureBottomNavigationTheme(position)
        configureStatusBarTheme(position)
    }

    override fun onDestroy() {
        // Teardown order: stop the heartbeat, release MQTT, close the message manager, then close
        // the banner before the base class is destroyed.
        heartBeatThread?.interrupt()
        MqttManager.getInstance().shutDownAndRelease()
        PlayerMessageManager.getInstance()?.closed()
        bannerControl?.closed()
        bannerControl = null
        super.onDestroy()
    }

    companion object {
        /**
         * Bundle key shared by onSaveInstanceState and onCreate.
         */
        private const val STATE_CURRENT_TAB = "main_current_tab"

        /**
         * Page indices; these must match the order of the fragment list built in initView.
         */
        const val INDEX_HOME = 0
        const val INDEX_LIVE = 1
        const val INDEX_GAME = 2
        const val INDEX_ACTIVITIES = 3
        const val INDEX_MINE = 4
    }
}
