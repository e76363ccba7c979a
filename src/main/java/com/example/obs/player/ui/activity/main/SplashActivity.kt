/*
 * Runs the app's startup screen: it checks for emulators and storage permission, runs an ordered
 * chain of network calls, then sends the user to the next screen. initData either blocks an
 * emulator or starts the permission request. The permission callbacks and onActivityResult all
 * lead into updateConfig. That coroutine gets a guest token, checks for updates, maintenance and
 * merchant migration, sets up push, tries a silent login, loads startup, language and currency
 * data, and ends in openNext. Progress goes to model.step, which the layout binds, and most
 * results are stored in the shared AppConfig and UserConfig objects rather than returned.
 */
package com.example.obs.player.ui.activity.main

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import com.drake.logcat.logE
import com.drake.net.Get
import com.drake.net.Net
import com.drake.net.NetConfig
import com.drake.net.Post
import com.drake.net.exception.RequestParamsException
import com.drake.net.utils.scope
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.drake.serialize.intent.withArguments
import com.drake.tooltip.toast
import com.example.obs.player.BuildConfig
import com.example.obs.player.R
import com.example.obs.player.base.App
import com.example.obs.player.base.BasicActivity
import com.example.obs.player.component.install.LiveInstall
import com.example.obs.player.component.net.GameRepository
import com.example.obs.player.component.net.HttpFlags
import com.example.obs.player.component.net.HttpUtils
import com.example.obs.player.component.net.MyErrorHandler
import com.example.obs.player.component.net.NetworkConfig
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.constant.userDatabase
import com.example.obs.player.databinding.ActivitySplashBinding
import com.example.obs.player.model.AppUpdateModel
import com.example.obs.player.model.ErrorReportBean
import com.example.obs.player.model.OnlineServiceData
import com.example.obs.player.model.PricingMethod
import com.example.obs.player.model.ServerStatusData
import com.example.obs.player.model.SplashData
import com.example.obs.player.model.gson
import com.example.obs.player.service.HeartBeatEventEnum
import com.example.obs.player.service.HeartBeatThread
import com.example.obs.player.ui.activity.login.AuthorizationActivity
import com.example.obs.player.ui.activity.mine.group.WebViewActivity
import com.example.obs.player.ui.dialog.UpdateDialog
import com.example.obs.player.ui.dialog.base.dismiss
import com.example.obs.player.ui.dialog.base.tipDialog
import com.example.obs.player.ui.widget.dialog.ErrorReportDialog
import com.example.obs.player.utils.AppUtil
import com.example.obs.player.utils.BlockStoreUtil
import com.example.obs.player.utils.DateTimeUtil
import com.example.obs.player.utils.EventTrackingHubUtil
import com.example.obs.player.utils.JsonUtils
import com.example.obs.player.utils.Language
import com.example.obs.player.utils.LogHelper
import com.example.obs.player.utils.OpenInstallUtil
import com.example.obs.player.utils.Region
import com.example.obs.player.utils.Security
import com.example.obs.player.utils.languageString
import com.example.obs.player.utils.toastLanguage
import com.engagelab.privates.core.api.MTCorePrivatesApi
import com.engagelab.privates.push.api.MTPushPrivatesApi
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.galvoza.api.GalvoZa
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager
import java.util.concurrent.CancellationException
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SplashActivity : BasicActivity<ActivitySplashBinding>(R.layout.activity_splash) {

    /**
     * Bound to the layout in initView; its step moves through CHECK, INIT and FINISH, or to FAILED
     * from the catch handler of updateConfig.
     */
    val model = SplashModel()

    /**
     * Created lazily so that one instance is reused; showUpdateDialog checks its isVisible to
     * avoid showing it twice.
     */
    private val updateDialog by lazy {
        UpdateDialog()
    }

    /**
     * Filled in two places: migrateCheck stores the migration error message in respMsg, and
     * showFailDialog adds time, network type, proxy state and the failure message before the
     * report dialog reads copyReportText.
     */
    var errorBean = ErrorReportBean()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 从权限设置页返回
        if (requestCode == XXPermissions.REQUEST_CODE) {
            // Reached when a permanent denial sent the user to the settings page; loading resumes
            // whatever was chosen there, without checking the grant again.
            updateConfig()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Wake-up data is read both on creation and on new intents, so a link that reopens the
        // running activity is still handled.
        openInstallWakeUp()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The stored intent is replaced first because openInstallWakeUp reads the activity's
        // intent property, not the parameter.
        setIntent(intent)
        openInstallWakeUp()
    }

    override fun initView() {
        // The SDK is started only when this build flag is set.
        if (BuildConfig.OPENINSTALL_GLOBAL){
            GalvoZa.getInstance().start(this)
        }

        binding.m = model
        binding.tvVersion.text = buildString {
            append("v")
            append(AppUtil.getVersionName())
        }
        // When the activity was only brought to the front of an existing task, the splash closes
        // at once instead of showing again.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }
    }

    /** openinstall 唤醒安装相关 */
    private fun openInstallWakeUp() {
        // Wake-up results go to OpenInstallDataCallback and errors to InstallErrorCallback; the
        // empty lambda fills the third slot.
        OpenInstallUtil.getWakeUpData(intent, OpenInstallDataCallback(this), {}, InstallErrorCallback)
    }

    override fun initData() {
        // 模拟器判断
        if (!BuildConfig.EMULATOR_SUPPORT && checkEmulator()) {
            // On a blocked emulator the dialog cannot be cancelled and its only button ends the
            // process, so permission and config loading never start.
            tipDialog {
                message.text = languageString("disable.emulator.tip").format("#-2")
                positive.languageString("common.confirm")
                positive.setOnClickListener {
                    dismiss()
                    finish()
                    exitProcess(0)
                }
                negative.visibility = View.GONE
                it.setCancelable(false)
            }
            return
        }

        // 权限获取与设置
        onPermissionRequest()
    }

    /**
     * Treats the device as an emulator when any supported ABI contains x86, ignoring case; e.g. a
     * list holding only x86_64 gives true, one holding only arm64-v8a gives false.
     */
    private fun checkEmulator(): Boolean {
        // A list of ABIs (strings) supported on this device in order of preference from most to least preferred.
        return Build.SUPPORTED_ABIS.any { it.contains("x86", true) }
    }

    /** 未登录且无缓存地区时，通过 IP 获取当前地区 */
    private suspend fun CoroutineScope.getCurrentRegion() {
        // Returns early for logged-in users and when a country code is already cached, so the
        // lookup runs only while no value is stored.
        if (UserConfig.isLogin()) return
        try {
            if (!AppConfig.countryCodeFromNetwork.isNullOrEmpty()) return
            // The response is read as a plain string and parsed with JSONObject; only the status
            // and countryCode fields are requested.
            val response = Get<String>("http://ip-api.com/json/?fields=status,countryCode", HttpFlags.ORIGINAL).await()
            val json = JSONObject(response)
            // Only a status of success updates the stored region; any other status, or any
            // exception, leaves the stored values as they were.
            if (json.optString("status") == "success") {
                val countryCode = json.optString("countryCode")
                AppConfig.countryCodeFromNetwork = countryCode
                // The resolved region is also copied to the phone region so that both match.
                AppConfig.currentRegion = Region.get(countryCode)
                UserConfig.phoneRegion = AppConfig.currentRegion
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the shared disableDialogAction setup; updateConfig calls this when the config status is
     * 3.
     */
    private fun showDisableDialog() {
        tipDialog(disableDialogAction)
    }

    private fun onPermissionRequest() {
        // 申请存储读写权限
        if (XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE)) {
            updateConfig()
            return
        }
        XXPermissions.with(this)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .interceptor(SplashPermissionInterceptor(this))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    updateConfig()
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // A permanent denial opens the permission settings page, and onActivityResult
                    // continues from there; a plain denial only shows a toast and continues, so
                    // loading goes on without storage access.
                    if (never) {
                        XXPermissions.startPermissionActivity(
                            this@SplashActivity,
                            Permission.MANAGE_EXTERNAL_STORAGE
                        )
                    } else {
                        toast(languageString("app.permission.storage"))
                        updateConfig()
                    }
                }
            })
    }

    /**
     * Runs as a lifecycle-bound coroutine, so leaving the activity cancels the chain; the steps
     * run in order, and each either returns early or throws into the catch block below.
     */
    internal fun updateConfig() {
        scopeNetLife {
            model.step = SplashStep.CHECK

            // 获取访客 Token
            if (!UserConfig.isLogin()) {
                // A blank cached access token means there is no guest token yet; a non-blank one
                // is reused without being refreshed.
                if (UserConfig.unloginTokenData.accessToken.isBlank()) {
                    // The token call runs on the IO dispatcher and is awaited, so no later request
                    // starts before it finishes.
                    withContext(Dispatchers.IO) { fetchGuestToken() }
                    LogHelper.d("devlog", "Splash 首次获取游客 Token 完毕，当前 Token = ${UserConfig.token}")
                    // If the restriction flag is set once the token call returns, the chain stops
                    // here, with step left at CHECK and no failure dialog.
                    if (IPRestrictionActivity.isLocked) {
                        LogHelper.d("devlog", "IP 受限，终止 Splash 初始化流程")
                        return@scopeNetLife
                    }
                } else {
                    LogHelper.d("devlog", "直接复用本地缓存的游客 Token = ${UserConfig.unloginTokenData.accessToken}")
                }
            }

            // 检查版本更新
            HttpUtils.getAppUpdate(AppUpdateErrorHandler(this@SplashActivity)).also {
                LogHelper.d("devlog","updateConfig 第一个接口请求 getAppUpdate = ${gson.toJson(it)}")
                // A true status means maintenance: the update response's content and service URL
                // are copied into a ServerStatusData so that one maintenance dialog serves both
                // sources, and nothing further loads.
                if (it?.status == true) {
                    val bean=ServerStatusData()
                    bean.maintenanceAnnouncement=it.maintainContent
                    bean.serviceUrl=it.customerService
                    showMaintenanceDialog(bean,status=it.status)
                    return@scopeNetLife
                }
                // Both checks use safe calls, so a null response skips them; when an update dialog
                // is needed, the chain waits on showUpdateDialog before it goes on.
                if (it?.needDialog() == true)
                    showUpdateDialog(it)

            }
            // 检查 IP、获取地区
            HttpUtils.checkIpAndCountry()

            model.step = SplashStep.INIT

            // 透明化迁移检测
            migrateCheck()

            // 获取服务配置
            val configData =
                HttpUtils.getConfig(AppUpdateErrorHandler(this@SplashActivity))
            // 推送方式
            UserConfig.pushPlatform = configData.pushPlatform
            // Chooses a push SDK from the config value: 1 sets up the EngageLab core and push with
            // jpushKey as the app key, 2 sets up Tencent push with accessId and jpushKey, and any
            // other value sets up none.
            when (configData.pushPlatform) {
                1 -> {
                    // 设置Debug
                    MTCorePrivatesApi.configDebugMode(this@SplashActivity, true)
                    // 初始化
                    MTCorePrivatesApi.configAppKey(this@SplashActivity, configData.jpushKey)
                    MTPushPrivatesApi.init(this@SplashActivity)
                }

                2 -> {
                    // 开启日志输出
                    XGPushConfig.enableDebug(this@SplashActivity, true)
                    XGPushConfig.enableShowInMsg(this@SplashActivity, true)
                    XGPushConfig.enableOtherPush(this@SplashActivity, true)

                    // 腾讯信鸽 accessId
                    XGPushConfig.setAccessId(this@SplashActivity, configData.accessId.toLong())

                    XGPushConfig.setAccessKey(this@SplashActivity, configData.jpushKey)

                    XGPushManager.registerPush(this@SplashActivity)
                }
            }

            // 登录态检索
            retrieveLoginStatus()

            // 安装、升级、归因配置
            getInstallConfig()

            // 获取在线客服信息
            try {
                // A failure here is only logged, and openOnlineService fetches the data again when
                // needed; an empty customerUrl leaves the cached data unchanged.
                val onlineServiceData: OnlineServiceData = Get<OnlineServiceData>("/plr/grcen/configuration/new/ocs", block = MerchantParams).await()
                if (!onlineServiceData.customerUrl.isNullOrEmpty()) {
                    AppConfig.onlineServiceData = onlineServiceData
                }
            } catch (e: Exception) {
                e.logE()
            }

            // Aggregates
            val startupInfoReq = Post<SplashData>("/plr/v3/aggregates/startup-info/new")
            // 初始化客户绑定银行卡类型
            JsonUtils.initializeBankCards(this)
            // The startup request is created before the bank card setup and awaited after it; its
            // result must be stored before the status check below reads clientDTO.
            AppConfig.splashInfo = startupInfoReq.await()

            // Config status 2 shows maintenance and 3 the disable dialog; for any other value, a
            // true clientDTO.status from the startup data still forces maintenance, with its text
            // and service URL copied into configData.
            when (configData.status) {
                2 -> showMaintenanceDialog(configData)
                3 -> showDisableDialog()
                else -> {
                    if(AppConfig.splashInfo.clientDTO.status){
                        configData.maintenanceAnnouncement=AppConfig.splashInfo.clientDTO.maintainContent
                        configData.serviceUrl=AppConfig.splashInfo.clientDTO.customerService
                        showMaintenanceDialog(configData,status=AppConfig.splashInfo.clientDTO.status)
                    } else {
                        // The language request is created before runCatching and awaited inside
                        // it, so a failure is swallowed and Language keeps its current list.
                        val languageAsync =
                            Get<List<Language>>("/plr/languages/get.json", block = MerchantParams)
                        runCatching {
                            val language = languageAsync.await()
                            Language.set(language)
                        }

                        // 刷新语言配置
                        HttpUtils.updateLanguageRes()

                        // 中奖动画资源配置
                        HttpUtils.updateWinAnmRes()

                        // 获取货币国旗, 和自定义币种
                        runCatching {
                            // The flags and the currency list share one runCatching, so a failed
                            // flags request also skips the currency request; any failure leaves
                            // the old values in place.
                            val flags = GameRepository.getRegionFlags()
                            Region.setFlags(flags)

                            val pricingMethodList =
                                Get<ArrayList<PricingMethod>>(
                                    "/plr/grcen/currcy/v2.json",
                                    block = MerchantParams
                                ).await()
                            AppConfig.pricingMethodList = pricingMethodList
                        }

                        // 初始化完成
                        model.step = SplashStep.FINISH

                        // 跳转下一页
                        openNext()
                    }
                }
            }

            // 清除本地旧通知数据
            userDatabase.notificationDao().deleteNotificationsBefore()
        }.catch {
            // Any exception thrown in the chain lands here, the notification cleanup included;
            // step becomes FAILED before the error is handled.
            model.step = SplashStep.FAILED
            Net.debug(it)
            // A 401 response logs the user out without any dialog; every other error goes to
            // showFailDialog, which ignores cancellation.
            if (it is RequestParamsException && it.response.code == 401) {
                // token 失效
                UserConfig.loginOut()
            } else {
                showFailDialog(it)
            }
        }
    }

    /** 尝试登录 */
    private fun retrieveLoginStatus() {
        LogHelper.d("devlog","retrieveLoginStatus 检索登录状态")
        if (UserConfig.isLogin()) return
        // 非首次安装，尝试查询是否存在机器码对应的用户信息
        if (!AppConfig.isAppFirst) {
            loginForBlockStore()
            return
        }
        // 首次安装，尝试获取剪切板数据并置为首次安装false
        val token = getTokenFromClipboard()
        // isAppFirst 主动清除
        AppConfig.isAppFirst = false
        if (token.isEmpty()) {
            loginForBlockStore()
            return
        } else {
            // Login runs in its own scope and is not awaited, so updateConfig carries on
            // meanwhile; if it fails, the stored-token lookup runs instead.
            scope { loginWithRefreshToken(token) }.catch { loginForBlockStore() }
        }
    }

    /** 尝试查询是否存在当前机器码的用户信息 */
    private fun loginForBlockStore() {
        LogHelper.d("devlog","loginForBlockStore 判断BlockStore中 token是否可直接登录")
        // The lookup works through a callback: an empty token ends it silently, and a non-empty
        // one starts a refresh-token login in a new scope.
        BlockStoreUtil.getUserToken { if (it.isNotEmpty()) scope { loginWithRefreshToken(it) } }
    }

    /**
     * Expects colon-separated clipboard text and decrypts the third part; e.g. for a:b:C, C is
     * decrypted and its JSON field f returned. An empty clipboard, fewer than three parts, a
     * failed decrypt or a missing field all give an empty string.
     */
    private fun getTokenFromClipboard(): String {
        val clip = AppUtil.getClipboardText(App.application)
        if (clip.isEmpty()) return ""
        val contents = clip.split(":")
        val secretToken = contents.getOrNull(2) ?: return ""
        try {
            val decryptedComId = Security.decryptComId(secretToken)
            return JSONObject(decryptedComId).getString("f")
        } catch (e: Exception) {
            return ""
        }
    }

    /** 获取安装升级归因配置 */
    private fun getInstallConfig() {
        LiveInstall.open(this)
    }

    // =================================================================

    private fun showFailDialog(e: Throwable) {
        // Cancelled coroutines, such as those ended by leaving the activity, are not reported.
        if (e is CancellationException) return
        MyErrorHandler.recordException(e)
        errorBean.time = DateTimeUtil.getTimeZone() + " " + DateTimeUtil.getCurrentTime()
        errorBean.type = NetworkConfig.getInstance().getNetworkType(App.application)
        // Proxy reads On when either a VPN or a system proxy is found.
        errorBean.proxy = when {
            NetworkConfig.getInstance().checkVpn(App.application) -> "On"
            NetworkConfig.getInstance().isProxyEnabled(App.application) -> "On"
            else -> "Off"
        }
        // Uses the exception's own message first, then the handler's message for it, then an empty
        // string.
        errorBean.respMsg2 = e.message ?: MyErrorHandler.getMessage(e) ?: ""
        errorBean.errorMsg = errorBean.errorCodeMsg

        // The first callback copies the report text and shows a toast; the second does nothing.
        ErrorReportDialog(requireActivity(), errorBean, {
            AppUtil.copyText(App.application, errorBean.copyReportText)
            toastLanguage("copy.error.report.success")
        }, { }).show()
        // Also turns the status message red to mark the failure.
        binding.tvMsg.setTextColor(Color.parseColor("#FF475E"))
    }

    // =================================================================

    internal fun showPermissionRequestTips(callback: () -> Unit = {}) {
        // The callback defaults to a no-op and is passed, together with this activity, to
        // PermissionTipsSetup.
        tipDialog(PermissionTipsSetup(callback, this))
    }

    /**
     * 透明化迁移触发逻辑
     */
    private suspend fun migrateCheck() {
        // Records whether the domain or merchant changed, so that a logged-in session tied to the
        // old merchant can be ended at the end.
        var isMerchantChanged = false

        // A failed call stores its message in errorBean.respMsg for a later error report; a null
        // config matches neither branch below and changes nothing.
        val migrateConfig = HttpUtils.getMigrateConfig {
            errorBean.respMsg = it.message ?: MyErrorHandler.getMessage(it) ?: ""
        }
        // 迁移检测
        when {
            migrateConfig != null && migrateConfig.status == true -> {
                // status == true/商户未停用时，逻辑同变更商户号
                val targetDomain = migrateConfig.targetDomain ?: return
                var normalizedDomain = targetDomain

                // 确保目标商户域名以 / 结尾
                if (!targetDomain.endsWith("/")) {
                    // A domain without a trailing slash gains one, so host becomes domain +
                    // merchantId + /api with a single separator between domain and id.
                    normalizedDomain = "$targetDomain/"
                }

                // A missing target merchant id becomes 0 and is then compared as the string "0".
                val targetMerchantId = migrateConfig.targetMerchantId ?: 0
                val merchantId = targetMerchantId.toString()
                // 域名或商户号任一变化即视为商户变更
                isMerchantChanged = normalizedDomain != AppConfig.domain || merchantId != AppConfig.merchantId

                // 更新 domain、merchant id、api host
                AppConfig.domain = normalizedDomain
                AppConfig.merchantId = merchantId
                // The network host is rebuilt from the new values, so every later request in the
                // chain goes to the migrated merchant.
                NetConfig.host = AppConfig.domain + AppConfig.merchantId + "/api"

                AppConfig.migrated = true
            }

            // Any non-null config whose status is not true takes the disabled path: the merchant
            // id is set to a fixed value, and when no backup host is stored, a fixed backup domain
            // and the original host are used.
            migrateConfig != null -> {
                // 商户停用
                // 切换 Domain
                isMerchantChanged = AppConfig.merchantId != "501"
                if (AppConfig.backUpHost.isEmpty()) {
                    AppConfig.domain = "https://api.backup.example/"
                    NetConfig.host = AppConfig.originalHost
                }
                AppConfig.merchantId = "501"
            }
        }
        // 迁移检测完毕
        if (UserConfig.isLogin()) {
            // Only a logged-in user whose merchant changed is logged out.
            if (isMerchantChanged) UserConfig.loginOut()
        }
    }

    private fun openNext() {
        // 初始化 ua 后跳转
        EventTrackingHubUtil.initWebViewUserAgent()
        // A positive display time routes through the advert screen. Otherwise the login screen
        // opens only when openIndex is not 1, the user is logged out and nonLoginVisitController
        // is not 0, and the main screen opens in every other case; e.g. a logged-out user with
        // openIndex 0 and controller 1 gets AuthorizationActivity.
        val time = AppConfig.splashInfo.splashScreenDTO.displaySeconds
        if (time > 0) {
            startActivity(Intent(this, SplashAdvertActivity::class.java))
        } else {
            if (AppConfig.serverStatus.openIndex != "1"
                && !UserConfig.isLogin()
                && (AppConfig.serverStatus.nonLoginVisitController != "0")
            ) {
                startActivity(Intent(this, AuthorizationActivity::class.java))
            } else {
                startActivity(Intent(this, MainActivity::class.java))
            }
        }
        // The splash always finishes here, so Back does not return to it.
        finish()
    }

    private suspend fun showUpdateDialog(appUpdateModel: AppUpdateModel) {
        // Returns when the dialog is already showing, so repeated calls do not stack it.
        if (updateDialog.isVisible) return
        // The update model is attached as the update argument before the dialog is shown.
        updateDialog.withArguments("update" to appUpdateModel).awaitShow(supportFragmentManager)
    }

    private fun showMaintenanceDialog(configData: ServerStatusData,isAllowDismiss:Boolean=false,status:Boolean=false) {
        // Builds the dialog from configData and status with this activity.
        tipDialog(MaintenanceDialogSetup(configData,status,this))
    }
    private fun openOnlineService() {
        // Runs under a loading dialog; uses the cached support data and fetches it only when the
        // cached URL is empty, storing a non-empty result for later.
        scopeDialog {
            var url = AppConfig.onlineServiceData.customerUrl
            var linkMethod = AppConfig.onlineServiceData.linkMethod
            if (url.isNullOrEmpty()) {
                try {
                    val onlineServiceData: OnlineServiceData =
                        Get<OnlineServiceData>("/plr/grcen/configuration/new/ocs", block = MerchantParams).await()
                    if (!onlineServiceData.customerUrl.isNullOrEmpty()) {
                        url = onlineServiceData.customerUrl
                        linkMethod = onlineServiceData.linkMethod
                        AppConfig.onlineServiceData = onlineServiceData
                    }
                } catch (e: Exception) {
                    e.logE()
                    toast(languageString("UC.online.service.none"))
                }
            }

            if (url.isNullOrEmpty()) {
                toast(languageString("UC.online.service.none"))
            } else {
                // Opens the web page with the URL, a localized title and linkMethod, then reports
                // the customer-service click through the heartbeat.
                val intent = Intent(this@SplashActivity, WebViewActivity::class.java).apply {
                    putExtra("url", url)
                    putExtra("title", languageString("UC.online.service"))
                    putExtra("linkMethod", linkMethod)
                }
                startActivity(intent)

                HeartBeatThread.reportEvent(HeartBeatEventEnum.CLICK_CUSTOMER_SERVICE.index)
            }
        }
    }

}
