/*
 * Gathers app-wide extension and top-level helpers: routing into live rooms, in-house games,
 * third-party games, web pages and the browser; click and touch timing (double tap, long press by
 * screen side, debounce); window inset and system-bar handling; money input filters; and small
 * string, number and boolean conversions. Most navigation helpers first pass through
 * showLoginTips. They add FLAG_ACTIVITY_NEW_TASK whenever the receiver Context is not an Activity.
 * Network calls run inside scopeDialog on AppManager.currentActivity(), so they do nothing when no
 * activity is current. The third-party game flow calls isInThirdPartGameCheck before the login
 * request, then branches to a recharge dialog, a balance tip or X5WebH5GameActivity.
 */
package com.example.obs.player.model

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.drake.net.Get
import com.drake.net.NetConfig
import com.drake.net.Post
import com.drake.net.exception.ResponseException
import com.drake.net.utils.scopeDialog
import com.drake.statusbar.statusBarHeight
import com.drake.tooltip.toast
import com.example.obs.player.R
import com.example.obs.player.component.net.ResponseThrowable
import com.example.obs.player.constant.MultiUserConfig
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.constant.showLoginTips
import com.example.obs.player.interfaces.LiveRoomJumpInterface
import com.example.obs.player.service.HeartBeatEventEnum
import com.example.obs.player.service.HeartBeatThread
import com.example.obs.player.ui.activity.game.GameMainActivity
import com.example.obs.player.ui.activity.game.InternalH5GameActivity
import com.example.obs.player.ui.activity.game.OMWGMainActivity
import com.example.obs.player.ui.activity.game.X5WebH5GameActivity
import com.example.obs.player.ui.activity.live.PlayerVideoSlideActivity
import com.example.obs.player.ui.activity.main.MainActivity
import com.example.obs.player.ui.activity.mine.group.WebViewActivity
import com.example.obs.player.ui.dialog.GameConversionDialog
import com.example.obs.player.ui.dialog.base.tipDialog
import com.example.obs.player.ui.widget.LocalMoneyValueFilter
import com.example.obs.player.ui.widget.MoneyValueFilter
import com.example.obs.player.utils.MD5Util
import com.example.obs.player.utils.Security
import com.example.obs.player.utils.languageString
import com.google.gson.Gson
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Returns true when the receiver is a ResponseException whose tag matches, so callers can tell the
 * error was recognised. The block runs only when the cause is a ResponseThrowable; true is still
 * returned when it is not. With tags ("a") and an exception tagged "b", the result is false.
 */
fun Throwable.onResponseException(
    vararg tags: String,
    block: ((ResponseThrowable) -> Unit)? = null
): Boolean {
    // An empty tags array matches any ResponseException. Otherwise the tag is compared by equality
    // with each given string.
    if (this is ResponseException && (this.tag in tags || tags.isEmpty())) {
        (cause as? ResponseThrowable)?.let { block?.invoke(it) }
        return true
    }
    return false
}

/**
 * Below API 35 no listener is installed, so existing padding stays as it is. Left and right insets
 * are always applied; only top and bottom can be switched off.
 */
fun View.applyInset(topInset: Boolean = true, bottomInset: Boolean = true) {
    if (Build.VERSION.SDK_INT < 35) return // 只在 Android 15+
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val top = if (topInset) systemBars.top else 0
        val bottom = if (bottomInset) systemBars.bottom else 0
        v.setPadding(systemBars.left, top, systemBars.right, bottom)
        // 顶部有内边距时设置白色背景
        if (top > 0) v.setBackgroundColor(Color.WHITE)
        // Returning the insets unconsumed lets the same values reach child views.
        insets
    }
}

/**
 * Both this and isLandscape read the current configuration, so both return false while the
 * orientation is undefined.
 */
fun Context.isPortrait(): Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}

fun Context.isLandscape(): Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

fun EditText.setSelectionLast() {
    setSelection(text.length)
}

/**
 * The watcher is removed before setText so a programmatic change does not trigger it. It is
 * re-added afterwards, which also registers it if it was never attached.
 */
fun EditText.setTextWithOutTextChangListener(text: String, textWatcher: TextWatcher) {
    removeTextChangedListener(textWatcher)
    setText(text)
    setSelectionLast()
    addTextChangedListener(textWatcher)
}

/**
 * Fetches the support configuration inside scopeDialog. A non-empty customerUrl opens
 * WebViewActivity and then reports the heartbeat event; an empty one only shows a toast. The
 * Fragment variant below follows the same path but does not pass isOnlineShow.
 */
fun openOnlineService(activity: FragmentActivity) = with(activity) {
    scopeDialog {
        val onlineServiceData = Get<OnlineServiceData>("/plr/grcen/configuration/new/ocs").await()
        if (onlineServiceData.customerUrl.isNotEmpty()) {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtras(
                bundleOf(
                    "url" to onlineServiceData.customerUrl,
                    "title" to "UC.online.service".languageString(),
                    "isOnlineShow" to true,
                    "linkMethod" to onlineServiceData.linkMethod
                )
            )
            startActivity(intent)
            HeartBeatThread.reportEvent(HeartBeatEventEnum.CLICK_CUSTOMER_SERVICE.index)
        } else {
            toast("UC.online.service.none".languageString())
        }
    }
}

fun Fragment.openOnlineService() {
    scopeDialog {
        val onlineServiceData = Get<OnlineServiceData>("/plr/grcen/configuration/new/ocs").await()
        if (onlineServiceData.customerUrl.isNotEmpty()) {
            val intent = context?.let {
                Intent(it, WebViewActivity::class.java).putExtras(
                    bundleOf(
                        "url" to onlineServiceData.customerUrl,
                        "title" to "UC.online.service".languageString(),
                        "linkMethod" to onlineServiceData.linkMethod
                    )
                )
            } ?: Intent()
            startActivity(intent)
            HeartBeatThread.reportEvent(HeartBeatEventEnum.CLICK_CUSTOMER_SERVICE.index)
        } else {
            toast("UC.online.service.none".languageString())
        }
    }
}

/**
 * Replaces each "{key}" with value.toString(), one map entry at a time. "Hi {name}" with name to
 * "Ann" gives "Hi Ann". Placeholders with no entry stay as they are. Replacement text that
 * contains another placeholder can be replaced by a later entry, depending on map iteration order.
 */
fun String.formatByMap(values: Map<String, Any>): String {
    var string = this
    for ((key, value) in values) {
        string = string.replace("{$key}", value.toString())
    }
    return string
}

/**
 * Runs only if showLoginTips invokes its block. H5 games go to InternalH5GameActivity. One fixed
 * gameId goes to OMWGMainActivity, and every other id goes to GameMainActivity. jupSuccess is
 * called after startActivity inside that same block.
 */
fun Context.jumpInternalGame(
    gameId: String,
    showType: Int,
    isH5: Boolean,
    gameUrl: String,
    gameName: String = "",
    jupSuccess: () -> Unit ={},
) {
    showLoginTips() {
        if (isH5) {
            val intent = Intent(this, InternalH5GameActivity::class.java)
            intent.putExtras(
                bundleOf(
                    "gameId" to gameId,
                    "gameUrl" to gameUrl
                )
            )

            // Starting an activity from a non-Activity Context requires FLAG_ACTIVITY_NEW_TASK.
            if (this !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            startActivity(intent)
        } else {
            if (gameId == "180204113800041"){
                val intent = Intent(this, OMWGMainActivity::class.java)
                intent.putExtras(bundleOf("gameId" to gameId, "showType" to showType, "gameName" to gameName))
                if (this !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            }else{
                val intent = Intent(this, GameMainActivity::class.java)
                intent.putExtras(bundleOf("gameId" to gameId, "showType" to showType, "gameName" to gameName))

                if (this !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                startActivity(intent)
            }
        }
        jupSuccess()
    }
}

/**
 * Logs at error level and returns the receiver unchanged, so it can sit inside an expression.
 */
fun String.logcat(tag: String = "MQTT"): String {
    Log.e(tag,this)
    return this
}

/**
 * Routes on gameTypeFun(). Value 3 checks the lottery and then opens GameMainActivity with
 * showType 0. Value 4 opens WebViewActivity without any login check. Value 7 picks the in-house or
 * the third-party route by platform id. Any other value opens PlayerVideoSlideActivity with the
 * given params as extras.
 */
fun Context.jumpToLiveRoom(liveData: LiveRoomJumpInterface, vararg params: Pair<String, Any?>) {
    when (liveData.gameTypeFun()) {
        3 -> {
            showLoginTips() {
                checkLottery(liveData.gameIdFun() , onSuccessful = {
                    val intent = Intent(this@jumpToLiveRoom, GameMainActivity::class.java)
                    intent.putExtras(bundleOf("gameId" to liveData.gameIdFun(), "showType" to 0, "gameName" to liveData.gameNameFun()))
                    if (this@jumpToLiveRoom !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    this@jumpToLiveRoom.startActivity(intent)
                })
            }
        }

        4 -> {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtras(
                bundleOf(
                    "url" to liveData.jumpUrlFun(),
                    "title" to "",
                    "linkMethod" to liveData.jumpTypeFun()
                )
            )
            if (this !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            startActivity(intent)
        }

        7 -> {
            showLoginTips {
                liveData.platformIdFun()?.let{
                    // A platform id of 0 takes the same lottery route as type 3.
                    if (it == 0L) {
                        checkLottery(liveData.gameIdFun(), onSuccessful = {
                            val intent = Intent(this@jumpToLiveRoom, GameMainActivity::class.java)
                            intent.putExtras(bundleOf("gameId" to liveData.gameIdFun(), "showType" to 0, "gameName" to liveData.gameNameFun()))
                            if (this@jumpToLiveRoom !is Activity) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            this@jumpToLiveRoom.startActivity(intent)
                        })
                        // Leaves the login block early so jumpThirdPartyGame is skipped for
                        // platform 0.
                        return@showLoginTips
                    }
                }
                jumpThirdPartyGame(liveData.gameIdFun(), liveData.platformIdFun(), liveData.gameNameFun())
            }
        }

        else -> {
            val intent = Intent(this, PlayerVideoSlideActivity::class.java)
            if (params.isNotEmpty()) {
                // bundleOf throws IllegalArgumentException for value types a Bundle cannot hold.
                intent.putExtras(bundleOf(*params))
            }
            if (this !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            startActivity(intent)
            // Only this default branch reports a heartbeat event, and only after startActivity.
            HeartBeatThread.reportEvent(HeartBeatEventEnum.ENTER_LIVE_ROOM.index)
        }
    }
}

/**
 * Requests SMS-code login. The safe call means nothing happens afterwards if loginCallBack is
 * null.
 */
fun jumpToRecharge() {
    showLoginTips(isSmsCodeLogin = true) {
        loginCallBack?.onRechargeLogin()
    }
}

fun jumpToVerify() {
    showLoginTips(isSmsCodeLogin = true) {
        loginCallBack?.onVerifyLogin()
    }
}

/**
 * Needs a current activity; without one nothing runs. Inside scopeDialog it first logs out of any
 * running third-party game, then requests a login URL. The result chooses between a recharge
 * dialog, an insufficient-balance tip and launching X5WebH5GameActivity.
 */
fun jumpThirdPartyGame(gameId: String, platformId: Long, gameName: String, jupSuccess: () -> Unit ={}) {
    com.drake.engine.base.AppManager.currentActivity()?.apply {
        scopeDialog {
            // Non-null only when the current activity was an X5WebH5GameActivity. If the logout
            // request fails, await throws and the new login is never sent.
            val beforeTransInfo = isInThirdPartGameCheck()
            // Deferred reset that returns the previous game activity to portrait, but only while
            // it is still alive and in landscape.
            val rechargeFinished: () -> Unit = {
                beforeTransInfo?.run {
                    if (!isDestroyed && !isFinishing && isLandscape()) {
                        // 横向退出第三方游戏需要切换到竖向
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                }
            }
            val loginGameData = Post<LoginGameData>(
                "/plr/yxcen/game/login-game"
            ) {
                param("platformId", platformId)
                param("kindId", gameId)
            }.await()
            if (loginGameData.isRecharge) {
                showRechargeDialog(loginGameData.loginUrl, gameName, platformId, gameId){
                    rechargeFinished()
                }
            } else if (loginGameData.isInsufficientBalance) {
                // it is the dialog passed to the tipDialog block. Both buttons reset the
                // orientation before dismissing it, and only the positive button goes on to the
                // recharge dialog.
                this@apply.tipDialog {
                    title.text = "hint".resource()
                    message.text = "common.fund.withdraw.game.not.money.tip".resource()
                    negative.setOnClickListener { _ ->
                        rechargeFinished()
                        it.dismiss()
                    }
                    positive.setText(R.string.recharge)
                    positive.setOnClickListener { _ ->
                        rechargeFinished()
                        it.dismiss()
                        showRechargeDialog(loginGameData.loginUrl, gameName, platformId, gameId)
                    }
                }
            } else {
                val intent = Intent(this@apply, X5WebH5GameActivity::class.java)
                intent.putExtras(
                    bundleOf(
                        "url" to loginGameData.loginUrl,
                        "platformId" to platformId,
                        "kindId" to gameId
                    )
                )
                // The new game starts before the previous game activity is finished, so the user
                // is not dropped to another screen in between.
                this@apply.startActivity(intent)
                beforeTransInfo?.finish()
                jupSuccess()
            }
        }
    }
}

/**
 * Posts the gameId and runs onSuccessful only after the request completes. Because of the catch, a
 * failure goes to the global error handler and then to onError. With no current activity, neither
 * callback runs.
 */
fun checkLottery(gameId: String, onSuccessful: CoroutineScope.() -> Unit = {},
                 onError: CoroutineScope.(e: Throwable) -> Unit = {}) {
    com.drake.engine.base.AppManager.currentActivity()?.scopeDialog {
        Post<String>("/financemo/game/gameCenter/checkLottery") {
            param("gameId", gameId)
        }.await()
        onSuccessful()
    }?.catch {
        // A failure is still shown as every request's is, then handed to the caller.
        NetConfig.errorHandler.onError(it)
        onError(it)
    }
}

/**
 * getLocationOnScreen fills [x, y] for the view's top-left corner; index 1 is the y coordinate.
 */
fun View.getLocationY(): Int {
    val location = IntArray(2)
    this.getLocationOnScreen(location)
    return location[1]
}

/**
 * Null and "" both give elseValue. A blank string such as " " is returned unchanged.
 */
fun String?.orElse(elseValue: String): String {
    return if (isNullOrEmpty()) elseValue else this
}

/**
 * Shared Gson instance used by cast.
 */
val gson = Gson()

/**
 * Returns null and prints the stack trace on any parse failure. T::class.java drops generic
 * arguments, so for a type such as List of a model class, Gson fills the elements with its default
 * map types.
 */
inline fun <reified T> String.cast(): T? {
    return try {
        gson.fromJson(this, T::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Both arguments are evaluated before the call, whichever branch is returned.
 */
inline fun <reified T> Boolean.select(onTrue: T, onFalse: T): T {
    return if (this) onTrue else onFalse
}

/**
 * Only true runs the block; false and null skip it. n below is the exact complement.
 */
fun Boolean?.t(block: () -> Unit) {
    if (this == true) block()
}

fun Boolean?.n(block: () -> Unit) {
    if (this != true) block()
}

/**
 * Translates the key first. showToast then skips an empty translation.
 */
fun String.toastResource() {
    resource().showToast()
}

/**
 * Works on the dialog's own window and returns at once if it has none. Only the status bar is
 * hidden; the navigation bar is left alone.
 */
fun Dialog.hideSystemUI() {
    val window = this.window ?: return

    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

    // Android 11+：使用 WindowInsetsController
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // 告诉系统不要预留状态栏/导航栏空间
        window.setDecorFitsSystemWindows(false)

        // If there is no controller, the window stays edge-to-edge from setDecorFitsSystemWindows
        // but the status bar is not hidden.
        val controller = window.insetsController ?: return
        // 隐藏状态栏
        controller.hide(WindowInsets.Type.statusBars())
        // 滑动时临时显示系统栏
        controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    } else {
        // 兼容 Android < 11，继续使用 systemUiVisibility
        val visibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )
        // On older versions, FULLSCREEN hides the status bar and IMMERSIVE_STICKY lets a swipe
        // reveal it briefly.
        window.decorView.systemUiVisibility = visibility
    }
}

/**
 * Only sets the swipe behavior; it hides no bars itself.
 */
fun Activity.transIntSystemBarBySwipe() {
    WindowCompat.getInsetsController(window, window.decorView)?.run {
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

fun View.inflater(): LayoutInflater = LayoutInflater.from(context)

fun Boolean.asInt(): Int {
    return if (this) 1 else 0
}

/**
 * 根据 [tipStatus] 返回对应状态字符串：
 * 0 – 验证中
 * 1 – 验证通过
 * 2 – 验证不通过
 * 3 – 未验证
 */
fun getAuthStatusStr(tipStatus: Int): String {
    // Any status other than 0 to 3 gives an empty string.
    return when (tipStatus) {
        0 -> "notification.verification.in.progress".languageString() + "..."
        1 -> "✅ " + "notification.identity.verification.passed".languageString()
        2 -> "❌ " + "notification.identity.verification.failed".languageString()
        3 -> "identity.not.verified".languageString()
        else -> ""
    }
}

/**
 * Null gives false, but an empty string gives true because the loop never runs. Whitespace counts
 * as a symbol, so "!!" and " " are true while "a!" is false.
 */
fun String?.isAllSymbols(): Boolean {
    if (this == null) return false
    for (c in this) {
        if (c.isLetterOrDigit()) return false
    }
    return true
}

/**
 * Only exactly "1" is true; "true" and "01" are false. asString below turns true into "1", so the
 * two round-trip.
 */
fun String.asBoolean(): Boolean {
    return this == "1"
}

fun Boolean.asString(): String {
    return asInt().toString()
}

/**
 * Parses through BigDecimal so decimal text is accepted. "12.9" gives 12 because the fraction is
 * dropped. Null becomes the text "null", fails, and yields 0. A value too large for Int keeps only
 * its low-order 32 bits.
 */
fun Any?.parseToInt(): Int {
    return try {
        val nu = BigDecimal(this.toString().trim())
        nu.toInt()
    } catch (e: Throwable) {
        0
    }
}

/**
 * Same rules as parseToInt, but with 64 bits. " 7.5 " gives 7, and unparsable input gives 0.
 */
fun Any?.parseToLong(): Long {
    return try {
        val nu = BigDecimal(this.toString().trim())
        nu.toLong()
    } catch (e: Throwable) {
        0
    }
}

/**
 * Posts to the default EventBus, which delivers by the receiver's runtime type.
 */
fun Any.postEvent() {
    EventBus.getDefault().post(this)
}

fun Boolean.toInt(): Int {
    return if (this) 1 else 0
}

fun String.md5(): String {
    return MD5Util.md5(this)
}

/**
 * -1 as an ARGB int is opaque white, so an unparsable string yields white.
 */
@ColorInt
fun String.safeParseColor(): Int {
    var color = -1
    try {
        color = Color.parseColor(this)
    } catch (e: Exception) {
    }
    return color
}

@JvmOverloads
fun View.statusPaddingLiveRoom(isLandscape: Boolean = false) {
    if (this is RelativeLayout) {
        throw UnsupportedOperationException("Unsupported set statusPadding for RelativeLayout")
    }
    val statusBarHeight = context.statusBarHeight
    val statusPadding = statusBarHeight + paddingTop
    layoutParams?.run {
        when {
            height > 0 -> {
                layoutParams.height = height + statusBarHeight
            }
        }
    }

    if (isLandscape){
        setPadding(paddingLeft, 0, paddingRight, paddingBottom)
    }else{
        if (paddingTop >= statusBarHeight) {
            return
        }
        setPadding(paddingLeft, statusPadding, paddingRight, paddingBottom)
    }
}

/**
 * 去除RecyclerView的分割线
 */
fun RecyclerView.removeAllDividers() {
    // Removes every item decoration, not only dividers. Index 0 is removed repeatedly because the
    // remaining ones shift down.
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}

/**
 * Epoch seconds truncated to the start of the minute; 125 s gives 120.
 */
val currentTimeToMinute: Long
    get() {
        val sec = (System.currentTimeMillis() / 1000)
        return sec / 60 * 60
    }

fun String.encrypt(): String {
    return Security.encryptComId(this)
}

fun String.decrypt(): String {
    return Security.decryptComId(this)
}

/**
 * Counts and cuts by code points. "a😀b" with maxCount 2 gives "a😀", which is three chars. A
 * negative maxCount makes offsetByCodePoints throw.
 */
fun String.safeSlice(maxCount: Int): String {
    val total = codePointCount(0, length)
    if (total <= maxCount) {
        return this
    }
    // 按码点截取，保证不截断代理对
    val endIndex = this.offsetByCodePoints(0, maxCount)
    return substring(0, endIndex)
}

/**
 * Prefers the localized value of a ResponseThrowable cause, then the message. A null result
 * becomes "".
 */
fun Throwable.getLocalizedValue(): String {
    val value = if (this is ResponseException) {
        (cause as? ResponseThrowable)?.localizedValue ?: message
    } else {
        message
    }
    return value.orEmpty()
}

/** 设置 EditText 为可输入在线货币的数字 [decimal] 如果确定不需要小数点则设置为 false  */
fun EditText.setMultiLocalMoneyFilter(decimal: Boolean = true) {
    if (UserConfig.isSupportMultiLocalFormat()) {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        val filter = LocalMoneyValueFilter()
        filters += filter
        keyListener = if (decimal) {
            DigitsKeyListener.getInstance("0123456789" + MultiUserConfig.currentDecimalFormatSymbols.decimalSeparator)
        } else DigitsKeyListener.getInstance("0123456789")
    } else {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        filters = arrayOf(MoneyValueFilter())
    }
}

/**
 * Read once when the file is first loaded. updateScreenWidth must be called to refresh it;
 * setMultiClickListener uses it to split left and right.
 */
var screenWidth = com.drake.engine.base.App.get().resources.displayMetrics.widthPixels

fun updateScreenWidth() {
    screenWidth = com.drake.engine.base.App.get().resources.displayMetrics.widthPixels
}

/**
 * Timing state lives in this closure, one per view. Click at 0 ms schedules the single check for
 * 300. A click at 200 is within the interval, so it fires the double and sets isDoubleClick, and
 * the pending single is skipped. A single click always arrives interval ms late.
 */
fun View.setSingleAndDoubleClickListener(
    interval: Long = 300,
    onSingleClick: () -> Unit,
    onDoubleClick: () -> Unit
) {
    var lastClickTime = 0L
    var isDoubleClick = false
    this.setOnClickListener {
        val clickTime = System.currentTimeMillis()
        if (clickTime - lastClickTime <= interval) {
            isDoubleClick = true
            onDoubleClick()
        } else {
            isDoubleClick = false
            // 等待间隔结束后仍未发生第二次点击才触发单击
            postDelayed({
                if (!isDoubleClick) {
                    onSingleClick()
                }
            }, interval)
        }
        lastClickTime = clickTime
    }
}

/**
 * Tap at 0 ms gives count 1 and schedules the single-tap check. A tap at 200 gives count 2, which
 * clears that check and fires the double tap. Holding for longPressTimeout fires the long press
 * for the touched half, and lifting the finger fires the matching release callback instead of a
 * click.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.setMultiClickListener(
    doubleTapInterval: Long = 300,
    longPressTimeout: Long = 500,
    onSingleClick: (() -> Unit)? = null,
    onDoubleClick: (() -> Unit)? = null,
    onLongPressLeft: (() -> Unit)? = null,
    onLongPressRight: (() -> Unit)? = null,
    onLongPressLeftUp: (() -> Unit)? = null,
    onLongPressRightUp: (() -> Unit)? = null
) {

    var lastClickTime = 0L
    var clickCount = 0
    // Each call gets its own handler, so removeCallbacksAndMessages(null) below clears only this
    // view's pending tasks.
    val handler = Handler(Looper.getMainLooper())
    var isLongPressed = false // 标记长按事件
    var downX = 0f // 记录按下时的 X 坐标

    val longPressRunnable = Runnable {
        isLongPressed = true // 标记长按事件
        // 根据按下时的 X 坐标判断是左侧还是右侧
        if (downX < screenWidth / 2) {
            onLongPressLeft?.invoke() // 长按左侧
        } else {
            onLongPressRight?.invoke() // 长按右侧
        }
    }

    this.setOnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isLongPressed = false // 初始状态，未长按
                downX = event.rawX // 记录按下时的屏幕 X 坐标
                handler.postDelayed(longPressRunnable, longPressTimeout)
            }

            MotionEvent.ACTION_UP -> {
                handler.removeCallbacks(longPressRunnable) // 手指抬起时移除长按任务

                if (isLongPressed) {
                    // 根据按下时的位置，左侧执行左侧抬起回调，右侧执行右侧抬起回调
                    if (downX < screenWidth / 2) {
                        onLongPressLeftUp?.invoke() // 长按左侧抬起
                    } else {
                        onLongPressRightUp?.invoke() // 长按右侧抬起
                    }
                    return@setOnTouchListener true // 长按不触发点击事件
                }

                // 处理单击和双击
                val clickTime = System.currentTimeMillis()
                // A tap within doubleTapInterval of the previous one adds to the count; otherwise
                // counting restarts at 1. After a double tap resets the count to 0, a third quick
                // tap counts as 1 again.
                clickCount = if (clickTime - lastClickTime <= doubleTapInterval) {
                    clickCount + 1
                } else {
                    1
                }

                when (clickCount) {
                    1 -> handler.postDelayed({
                        if (clickCount == 1) {
                            onSingleClick?.invoke()
                        }
                        clickCount = 0
                    }, doubleTapInterval)

                    2 -> {
                        handler.removeCallbacksAndMessages(null) // 清除所有未执行的任务
                        onDoubleClick?.invoke()
                        clickCount = 0
                    }
                }

                lastClickTime = clickTime
            }
            MotionEvent.ACTION_MOVE -> {
                if (isLongPressed) {
                    // Once a long press is active, the parent may no longer intercept moves, so
                    // dragging does not cancel the gesture.
                    this.parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                handler.removeCallbacks(longPressRunnable)
                // A long press taken over by a parent ends as a release would.
                if (isLongPressed) {
                    if (downX < screenWidth / 2) onLongPressLeftUp?.invoke() else onLongPressRightUp?.invoke()
                }
            }
        }
        // Every event is consumed, so the view's own click listener and performClick are not
        // reached.
        true
    }
}

fun String.resource(): String {
    return languageString()
}

fun String.resourceFormat(vararg args: Any): String {
    return this.resourceFormatWithFormatter("", *args)
}

/**
 * The formatter text is appended to the translated pattern before String.format. A mismatch
 * between format specifiers and args throws.
 */
fun String.resourceFormatWithFormatter(formatter: String = "", vararg args: Any): String {
    return String.format(resource() + formatter, *args)
}

/**
 * Trailing debounce: each call cancels the pending job and restarts the wait, so only the last
 * argument is acted on. Calls at 0, 500 and 900 ms with 1000 ms produce one action at 1900 with
 * the third argument.
 */
fun <T> delayDebounce(
    delayMillis: Long = 1000,
    scope: CoroutineScope = MainScope(),
    action: (T) -> Unit
): (T) -> Unit {
    var job: Job? = null
    return { param: T ->
        job?.cancel()
        job = scope.launch {
            delay(delayMillis)
            action.invoke(param)
        }
    }
}

/**
 * Leading throttle: the first call acts at once, and later calls are dropped until delayMillis
 * after the action returns. With an instant action, calls at 0, 100 and 350 ms run at 0 and 350.
 */
fun <T> debounce(
    delayMillis: Long = 300,
    scope: CoroutineScope = MainScope(),
    action: (T) -> Unit
): (T) -> Unit {
    var job: Job? = null
    return { param: T ->
        if (job == null) {
            job = scope.launch {
                action.invoke(param)
                delay(delayMillis)
                job = null
            }
        }
    }
}

/**
 * Same timing as debounce, but each dropped call is passed to onTips instead of being ignored.
 */
fun <T> debounceWithTips(
    debounceInMillis: Long = 300,
    scope: CoroutineScope = MainScope(),
    onTips: ((T) -> Unit)? = null,
    action: (T) -> Unit
): (T) -> Unit {
    var job: Job? = null
    return { param: T ->
        if (job == null) {
            job = scope.launch {
                action.invoke(param)
                delay(debounceInMillis)
                job = null
            }
        } else {
            onTips?.invoke(param)
        }
    }
}

/**
 * Only an empty string is skipped; a blank one is still shown.
 */
fun String.showToast() {
    if (this.isEmpty()) return
    toast(this)
}

/**
 * Shows at once when resumed. Otherwise it waits for the next onResume and removes the observer
 * first, so it fires once. The isAdded check prevents adding the fragment twice.
 */
fun DialogFragment.safeShow(activity: FragmentActivity, tag: String) {
    if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        show(activity.supportFragmentManager, tag)
    } else {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                activity.lifecycle.removeObserver(this)
                if (!this@safeShow.isAdded) {
                    show(activity.supportFragmentManager, tag)
                }
            }
        })
    }
}

fun TextView.switchTextWithAnim(
    newText: CharSequence,
    newTextColor: Int,
    linkedView: View? = null, // 和文字一起消失出现的另一个view,比如箭头
    onEnd: (() -> Unit)? = null
) {
    // One slide-in Animation instance is started on both this view and linkedView.
    val slideOutAnim = AnimationUtils.loadAnimation(context, R.anim.slide_out_up)
    val slideInAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_up)

    slideOutAnim.setAnimationListener(object : Animation.AnimationListener {
        // Text and color change only after the slide-out ends, so the old text stays visible while
        // it leaves. linkedView is made visible here but is never hidden by this function.
        override fun onAnimationEnd(animation: Animation?) {
            text = newText
            setTextColor(newTextColor)
            linkedView?.apply {
                visibility = View.VISIBLE
                startAnimation(slideInAnim)
            }
            startAnimation(slideInAnim)
        }

        override fun onAnimationRepeat(animation: Animation?) {

        }

        override fun onAnimationStart(animation: Animation?) {

        }

    })

    slideInAnim.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation?) {
            // onEnd runs when the slide-in animation finishes.
            onEnd?.invoke()
        }

        override fun onAnimationRepeat(animation: Animation?) {

        }

        override fun onAnimationStart(animation: Animation?) {

        }

    })
    startAnimation(slideOutAnim)
}

/**
 * Uses the leading-edge debounce, so the first click acts immediately and clicks within
 * delayMillis after it are ignored. The block runs in a coroutine on a MainScope.
 */
fun View.setDebounceListener(delayMillis: Long = 300, block: (View) -> Unit) {
    val debounce = debounce(delayMillis, action = block)
    this.setOnClickListener(debounce)
}

/**
 * The same listener instance is set on both views of the pair.
 */
fun Pair<View, View>.setOnClickListener(listener: (View) -> Unit) {
    this.first.setOnClickListener(listener)
    this.second.setOnClickListener(listener)
}

@SuppressLint("SourceLockedOrientationActivity")
suspend fun isInThirdPartGameCheck(): AppCompatActivity? = coroutineScope {
    if (com.drake.engine.base.AppManager.currentActivity() !is X5WebH5GameActivity) {
        return@coroutineScope null
    }
    val intent = com.drake.engine.base.AppManager.currentActivity()?.intent
    // A missing extra gives 0, and a missing intent gives null.
    val platformId = intent?.getLongExtra("platformId", 0)
    val kindId = intent?.getStringExtra("kindId")
    Post<String>("/plr/yxcen/game/logout") {
        param("platformId", platformId)
        param("kindId", kindId)
    }.await()
    if (com.drake.engine.base.AppManager.currentActivity()?.isLandscape() == true) {
        //横向退出第三方游戏需要切换到竖向
        com.drake.engine.base.AppManager.currentActivity()?.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
    com.drake.engine.base.AppManager.currentActivity() as? AppCompatActivity
}

/**
 * Does nothing without a current activity. The callback is set as a property, while the other
 * values travel as fragment arguments.
 */
fun showRechargeDialog(url: String, gameName: String, platformId: Long, kindId: String, jupThirdPartGameSuccessCallBack: () -> Unit ={}) {
    com.drake.engine.base.AppManager.currentActivity()?.run {
        GameConversionDialog().apply {
            this.jupThirdPartGameSuccessCallBack = jupThirdPartGameSuccessCallBack
            arguments = bundleOf(
                "url" to url,
                "gameName" to gameName,
                "platformId" to platformId,
                "kindId" to kindId
            )
        }.show(supportFragmentManager, "")
    }
}

fun Activity.jumpToBrowser(url: String) {
    try {
        val target = if (url.run {
                !startsWith("http") && !contains("://")
            }) "http://$url" else url
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target)))
    } catch (e: Throwable) {
    }
}

/**
 * Null and blank give "". Next, \p{Cntrl} removes ASCII control characters such as newline and
 * tab, then variation selectors are removed, then the result is trimmed. " a\nb " gives "ab".
 */
fun String?.sanitizeForUi(): String {
    if (isNullOrBlank()) return ""
    return this
        .replace(Regex("[\\p{Cntrl}]"), "")     // 控制字符/换行等
        .replace(Regex("[\\uFE00-\\uFE0F]"), "")// Emoji 变体选择符
        .trim()
}

/**
 * Starts MainActivity from the current activity with no flags, and only if one exists.
 */
fun jumpToHome() {
    com.drake.engine.base.AppManager.currentActivity()?.let {
        it.startActivity(Intent(it, MainActivity::class.java))
    }
}

fun String?.toSafeDisplay(): String = sanitizeForUi()

fun String?.withUrl(block: (String) -> Unit) {
    if (this != null && (startsWith("http://") || startsWith("https://"))) block(this)
}
