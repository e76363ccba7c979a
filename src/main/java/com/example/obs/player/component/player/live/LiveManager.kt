package com.example.obs.player.component.player.live

import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.setup
import com.drake.channel.sendEvent
import com.drake.engine.utils.dp
import com.drake.net.Delete
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.exception.ResponseException
import com.drake.net.time.Interval
import com.drake.net.utils.scopeNetLife
import com.drake.tooltip.toast
import com.eclipse.paho.mqtt.MqttManager
import com.eclipse.paho.mqtt.model.AnchorConnectedEvent
import com.eclipse.paho.mqtt.model.LianmaiUser
import com.eclipse.paho.mqtt.model.MqttSubGift
import com.eclipse.paho.mqtt.model.PkSeatUser
import com.example.obs.player.R
import com.example.obs.player.component.data.dto.PlayerGameBeiJingSaiCheDto
import com.example.obs.player.component.data.getPkAnchorInfo
import com.example.obs.player.component.net.MicroServerResponse
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.constant.showLoginTips
import com.example.obs.player.databinding.LayoutLiveRoomBinding
import com.example.obs.player.model.ChangeFeeBean
import com.example.obs.player.model.IntoRoomRefactor
import com.example.obs.player.model.LiveStreamRateModel
import com.example.obs.player.model.PullAddrResponse
import com.example.obs.player.model.UserInfoBean
import com.example.obs.player.model.danmu.GiftBean
import com.example.obs.player.model.danmu.LiveChatBean
import com.example.obs.player.model.danmu.MyWinBean
import com.example.obs.player.model.danmu.RoomInfoBean
import com.example.obs.player.model.danmu.SocketResponse
import com.example.obs.player.model.debounce
import com.example.obs.player.model.event.RemoveRoomEvent
import com.example.obs.player.model.gson
import com.example.obs.player.model.resourceFormat
import com.example.obs.player.model.showToast
import com.example.obs.player.ui.activity.live.PlayerVideoSlideActivity
import com.example.obs.player.ui.dialog.base.TipDialog
import com.example.obs.player.ui.dialog.game.BeiJingSaiCheGameDialog
import com.example.obs.player.ui.dialog.game.HisSelectDialog
import com.example.obs.player.ui.dialog.game.MultipleBetDialog
import com.example.obs.player.ui.dialog.game.OneMWinGoGameDialog
import com.example.obs.player.ui.dialog.game.PlayerGameSelectDialog
import com.example.obs.player.ui.dialog.live.LiveWinAnimationDialog
import com.example.obs.player.ui.dialog.live.LuckySpinWheelDialogFragment
import com.example.obs.player.utils.GoodsListProvider
import com.example.obs.player.utils.toastLanguage
import com.example.obs.player.vm.GameCounterProvider
import com.example.obs.player.vm.game.PlayerViewModel
import com.google.gson.JsonObject
import java.util.concurrent.TimeUnit
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import voiceengine.VoiceEngine

/**
 * The live room on screen (layout_live_room) for the room its activity shows: enters it through [mViewModel],
 * shows the anchor and the stream, asks a paid room's fee, and switches the stream's quality; with the room's
 * interactions, its games, and its PK and voice chat, each part on its own below.
 */
class LiveManager(
    val activity: FragmentActivity,
    val binding: LayoutLiveRoomBinding,
    val mViewModel: PlayerViewModel,
) {
    /** Who started a fee payment: the member, or the room itself (auto-pay when the fee is due again). */
    enum class RewardKind { REWARD_USER, REWARD_MQTT }

    /** A game dialog that shows the member's balance, refreshed after a fee is paid. */
    interface AmountDialog {
        fun refreshAmount()
    }

    val childFragmentManager: FragmentManager get() = activity.supportFragmentManager
    val fragmentManager: FragmentManager get() = activity.supportFragmentManager

    /** The room entered, null until the server has answered. */
    var roomInfoNew: IntoRoomRefactor? = null
        private set
    var isPlaying = false
    var paySuccessfulShow = false
    var onUserEnterRoomTag = ""
    var isAutoRewardEnabled: Boolean
        get() = UserConfig.autoFee
        set(value) {
            UserConfig.autoFee = value
        }
    val payDialogDialog: TipDialog by lazy { TipDialog(activity) }
    var currentGameDialog: AmountDialog? = null
    val launcher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /** (auto-pay from now on, started by the member): pays the room's fee, once however often it is asked. */
    val debounceToggleAutoReward: (Pair<Boolean, Boolean>) -> Unit =
        debounce(scope = activity.lifecycleScope) { (auto, byUser) ->
            val room = roomInfoNew ?: return@debounce
            activity.scopeNetLife {
                rewardAnchor(this@LiveManager, if (byUser) RewardKind.REWARD_USER else RewardKind.REWARD_MQTT, room, auto)
            }.catch { it.message?.showToast() }
        }

    /** The room's stream ended. */
    var isAnchorDownloaded = false

    // Interactions: the clear-screen mode, chat, anchor and player info, lucky spin, notice, gifts, my win.
    var isClearScreenStats = false
    var luckySpinWheelDialogFragment: DialogFragment? = null
    lateinit var liveNoticeDialog: DialogFragment
    var liveWinAnimationDialog: LiveWinAnimationDialog? = null
    val animationGiftQueue = ArrayDeque<Any?>()
    private val gifts = MutableSharedFlow<GiftBean>(extraBufferCapacity = 64)
    private val giftShowing = Mutex()

    /** Whether the member follows the room's anchor. */
    private var isFollowed = false
    val changeAnchorFollowDebounce: (Unit) -> Unit = debounce(scope = activity.lifecycleScope) { changeAnchorFollow(true) }

    /** The room's chat starts empty. */
    private val danmu = binding.rvDanmu.apply { layoutManager = NonScrollingLayoutManager(activity) }.setup {
        addType<LiveChatBean>(R.layout.item_danmaku)
        onBind { findView<TextView>(R.id.tv).text = getModel<LiveChatBean>().text }
        onClick(R.id.item) { DanmakuClickAction(getModel(), this@LiveManager, itemView)() }
    }

    // Games: the room's game, the game picker, the slot machine and the bet dialogs ([currentGameDialog]).
    var liveGameBean: PlayerGameBeiJingSaiCheDto? = null
    val playerGameSelectDialog by lazy { PlayerGameSelectDialog(activity, ::showGameDialog) }
    var multipleBetDialog: MultipleBetDialog? = null

    // PK and voice chat: the anchor connection (PK) and its seats from the room's messages, the voice chat's seats.
    /** The stream plays through the voice engine: while the member is in the room's voice chat. */
    var isUseZegoPlayer = false
    val isPlayerMuted get() = VoiceEngine.isMicrophoneMuted
    var otherAnchorId = ""
    val pkUserInfoBean = PkUserInfo()
    private var connectTimer: Interval? = null

    /** The PK seats' taps, seat by seat. */
    private val pkSeatActions: List<(PkSeatUser) -> Unit> = listOf(
        { PkSeatInfoClick(this, it)() }, { PkSeatInfoClick(this, it)() }, { PkSeatInfoClick(this, it)() },
        { PkSeatInfoClick(this, it)() }, { PkSeatInfoAction(this, it)() }, { PkSeatInfoAction(this, it)() },
        { PkSeatInfoAction(this, it)() }, { PkSeatInfoAction(this, it)() }, { PkSeatInfoAction(this, it)() },
        { PkSeatInfoAction(this, it)() },
    )

    /** The PK's other anchor as the room shows them (AnchorConnectedInfo fills it). */
    class PkUserInfo {
        var nickname = ""
        var headImg = ""
        var focusOn = false
        var fansNum = ""
        var anchor = false
        var uid = ""
    }

    init {
        binding.player.onPlaying = { isPlaying = true }
        binding.tvPay.text = languageString("live.room.fee.pay")
        binding.cbAutoPay.text = languageString("live.room.fee.auto.pay")
        binding.tvPay.setOnClickListener { showPayDialog() }
        mViewModel.intoRoomDataNew.observe(activity, ::onIntoRoom)
        activity.lifecycleScope.launch { MqttManager.getInstance().messages.collect(::onRoomMessage) }
        binding.tvGame.text = languageString("common.game")
        binding.tvGame.setOnClickListener { openLiveGame() }
        GameCounterProvider.gameCounter.observe(activity, ::onGameCounter)
        binding.ivAnchorAvatar.setOnClickListener { onAnchorClicked(it) }
        binding.tvInput.text = languageString("live.room.say.something")
        binding.tvInput.setOnClickListener { showInputDialog() }
        binding.ivGift.setOnClickListener { GiftDialogAction(this)() }
        binding.ivWheel.setOnClickListener { LuckySpinAction(this)() }
        binding.tvMenu.setOnClickListener {
            HisSelectDialog().also { it.onListener = LiveManagerHisSelectListener(it, this) }.show(fragmentManager, "HisSelectDialog")
        }
        binding.sampleClearRootLayout.onClearChanged = { isClearScreenStats = it }
        activity.scopeNetLife { with(GiftListPreload()) { run() } }
        activity.lifecycleScope.launch { collectAnimationGifts(gifts, this@LiveManager) }
        val broadcasts = MqttManager.getInstance().messages.filter {
            it.cmd == MqttManager.CMD_BROADCAST || it.cmd == MqttManager.CMD_LUCKY_SPIN_WIN
        }
        activity.lifecycleScope.launch { BroadcastLauncher(broadcasts, this@LiveManager).launch(this) }
        activity.lifecycleScope.launch {
            // the wins wait here for their turn, not in the room's messages
            MqttManager.getInstance().messages.filter { it.cmd == MqttManager.CMD_MY_WIN }.buffer(Channel.UNLIMITED)
                .collect { launchWinAnimation(gson.fromJson(it.orgMsg, MyWinBean::class.java)) }
        }
        binding.llOtherAnchor.setOnClickListener { OtherAnchorInfoAction(this)() }
        binding.ivOtherAnchorVoice.setOnClickListener { OtherAnchorVoiceClick(it) }
        binding.ivOtherAnchorFlow.setOnClickListener { followPkAnchor() }
        val voiceSeatClicks: List<(View) -> Unit> = listOf(
            { LianmaiClickAction(it, this)() }, { VoiceSeatClick(it, this)() }, { VoiceSeatClick(it, this)() },
            { VoiceSeatClick(it, this)() },
        )
        binding.llVoiceSeats.children.forEachIndexed { i, seat -> seat.setOnClickListener(voiceSeatClicks[i]) }
        binding.tvVoiceApply.text = languageString("voice.chat.apply")
        binding.tvVoiceApply.setOnClickListener { showLoginTips { VoiceChatApplyPermission(this)() } }
        activity.lifecycleScope.launch { MqttManager.getInstance().messages.collect(::onPkMessage) }
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) leavePkAndVoiceChat()
        })
    }

    /** Leaves the room shown and enters [anchorId]'s. */
    fun enterRoom(anchorId: String) {
        roomInfoNew = null
        isPlaying = false
        isAnchorDownloaded = false
        binding.player.stop()
        (activity as? PlayerVideoSlideActivity)?.stopQualityTimeoutCountDown()
        binding.tvAnchorName.text = ""
        binding.playerAuto.text = ""
        showSubPayFeeLayout(false)
        startRoomGame(null)
        mViewModel.anchorId = anchorId
        mViewModel.userIntoRoomNew(activity, false)
        initDanMu()
        leavePkAndVoiceChat()
        MqttManager.getInstance().subscribeRoom(anchorId)
        activity.scopeNetLife { subscribeGiftList() }
    }

    /** The server's answer: a room it refused is left; an unpaid fee is asked (or paid, with auto-pay on); else the stream plays. */
    private fun onIntoRoom(response: MicroServerResponse<IntoRoomRefactor>) {
        val room = response.data
        if (room == null) {
            response.error?.message?.showToast()
            if (response.error is ResponseException) sendEvent(RemoveRoomEvent())
            return
        }
        roomInfoNew = room
        startRoomGame(room)
        binding.tvAnchorName.text = room.anchorNickName
        luckySpinWheelDialogFragment =
            LuckySpinWheelDialogFragment.newInstance(room.anchorId, room.turntableAmount, room.turntableContents)
        isFollowed = room.focusOn
        if (!room.paid && (room.fee.toBigDecimalOrNull()?.signum() ?: 0) > 0) {
            showSubPayFeeLayout(true)
            if (isAutoRewardEnabled) debounceToggleAutoReward(true to false)
            return
        }
        showSubPayFeeLayout(false)
        binding.player.play(room.pullUrl)
        (activity as? PlayerVideoSlideActivity)?.startQualityTimeoutCountDown()
        activity.lifecycleScope.launch { startWheelAfterDelay() }
    }

    /** The paid-room layout over the room, with its fee, or hidden. */
    fun showSubPayFeeLayout(show: Boolean) {
        binding.llPayFee.isVisible = show
        if (!show) return
        binding.tvPayFee.text = "live.room.fee.ask".resourceFormat(roomInfoNew?.fee ?: "")
        binding.cbAutoPay.isChecked = isAutoRewardEnabled
    }

    /** Asks the member (once logged in) to pay the fee, showing the balance it comes from. */
    private fun showPayDialog() = showLoginTips {
        val room = roomInfoNew ?: return@showLoginTips
        activity.scopeNetLife {
            UserConfig.fetch()
            payDialogDialog.show()
            payDialogDialog.binding.title.text = languageString("live.room.fee")
            payDialogDialog.binding.message.text =
                "live.room.fee.balance".resourceFormat(room.fee, UserConfig.userData.balance)
            payDialogDialog.binding.positive.setOnClickListener { AutoCheckAction(this@LiveManager, binding.cbAutoPay.isChecked)() }
        }.catch { it.message?.showToast() }
    }

    /** Offers the stream's qualities; the one chosen is asked of the server and played. [onShown] runs once it shows. */
    fun showChangeQualityDialog(onShown: () -> Unit) {
        val rates = roomInfoNew?.codeRates ?: return
        AlertDialog.Builder(activity)
            .setTitle(languageString("live.room.quality"))
            .setItems(rates.map { it.name }.toTypedArray()) { _, which ->
                activity.lifecycleScope.launch { selectCodeRate(rates[which]) }
            }
            .show()
        onShown()
    }

    /** Whether the stream now plays in the quality of [rate]. */
    suspend fun selectCodeRate(rate: LiveStreamRateModel): Boolean =
        suspendCoroutine { SelectCodeRateBlock(this, rate, it)() }

    fun applyStreamChange(pull: PullAddrResponse, rate: LiveStreamRateModel): Boolean {
        if (pull.pullUrl.isEmpty()) return false
        roomInfoNew = roomInfoNew?.copy(pullUrl = pull.pullUrl, codeRate = rate.codeRate)
        isPlaying = false
        binding.player.play(pull.pullUrl)
        return true
    }

    fun setVisible(view: View, visible: Boolean) {
        view.isVisible = visible
    }

    fun languageString(key: String) = com.example.obs.player.utils.languageString(key)

    fun showToast(message: String) = message.showToast()

    fun showLoadToast(message: String) = toast(message)

    private var lastClick = 0L

    /** True for a click within half a second of the last one taken. */
    fun noMoreClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick < 500) return true
        lastClick = now
        return false
    }

    /** Broadcasts don't show over a cleared screen. */
    fun hideClearScreenEffects() {
        binding.animateBroadcast.isVisible = false
        binding.animateSpinBanner.isVisible = false
    }

    /** The anchor's info, with following or unfollowing them. */
    fun showAnchorInfoDialog(liveChat: LiveChatBean? = null) {
        val room = roomInfoNew ?: return
        showUserInfo(room.anchorId, room.anchorId)
    }

    /** Says a line in the room's chat. */
    fun showInputDialog() = showLoginTips {
        val room = roomInfoNew ?: return@showLoginTips
        val input = EditText(activity).apply { hint = languageString("live.room.say.something") }
        AlertDialog.Builder(activity).setView(input).setPositiveButton(languageString("live.room.send")) { _, _ ->
            val line = input.text.toString().trim()
            if (line.isEmpty()) return@setPositiveButton
            val me = UserConfig.loginData
            val chat = mapOf("cmd" to MqttManager.CMD_CHAT, "uid" to me.memberId.toString(), "nickName" to me.username, "content" to line)
            MqttManager.getInstance().publish(room.anchorId, gson.toJson(chat))
        }.show()
    }

    /** The info of the room's member [memberId] (a viewer, or the anchor [anchorId]). */
    fun showPlayerInfoDialog(liveChat: LiveChatBean? = null, memberId: String, anchorId: String) = showUserInfo(memberId, anchorId)

    private fun showUserInfo(uid: String, anchorId: String) {
        activity.scopeNetLife {
            val user = Get<UserInfoBean>(USER_INFO) {
                param("uid", uid)
                param("aid", anchorId)
            }.await()
            TipDialog(activity).apply {
                show()
                binding.title.text = user.nickname
                binding.message.text = if (user.isAnchor) "live.room.anchor.fans".resourceFormat(user.fansNum) else "ID $uid"
                if (!user.isAnchor) return@apply binding.positive.setOnClickListener { dismiss() }
                binding.positive.text = languageString(if (isFollowed) "live.room.unfollow" else "live.room.follow")
                binding.positive.setOnClickListener {
                    dismiss()
                    showLoginTips { changeAnchorFollow(!isFollowed) }
                }
            }
        }.catch { it.message?.showToast() }
    }

    /** Follows the room's anchor ([follow]) or stops following them. */
    private fun changeAnchorFollow(follow: Boolean) {
        val anchorId = roomInfoNew?.anchorId ?: return
        activity.scopeNetLife {
            if (follow) Post<Any?>("$ANCHOR_FANS$anchorId").await() else Delete<Any?>("$ANCHOR_FANS$anchorId").await()
            isFollowed = follow
            languageString(if (follow) "live.room.you.followed" else "live.room.unfollowed").showToast()
        }.catch { it.message?.showToast() }
    }

    /** The stream shows wrong: the room can be entered again. */
    fun showLiveScreenErrorDialog() {
        val anchorId = roomInfoNew?.anchorId ?: mViewModel.anchorId ?: return
        TipDialog(activity).apply {
            show()
            binding.title.text = languageString("live.menu.screen.error")
            binding.message.text = languageString("live.screen.error.reload")
            binding.positive.setOnClickListener {
                dismiss()
                enterRoom(anchorId)
            }
        }
    }

    /** A gift of the room's: its animation waits its turn. */
    fun onOtherAnchorGift(gift: GiftBean) {
        gifts.tryEmit(gift)
    }

    /** Plays the next gift's animation, after the one playing: icon and count row shown, the count pulsed, then hidden. */
    suspend fun exeAnimationGift() = giftShowing.withLock {
        val gift = animationGiftQueue.removeFirstOrNull() as? GiftBean ?: return@withLock
        val play = { step: (ImageView, TextView, TextView, LinearLayout) -> Unit ->
            step(binding.ivGiftIcon, binding.tvGiftMulti, binding.tvGiftCount, binding.llGift)
        }
        binding.tvGiftName.text = "${gift.nickName} ${gift.giftName}"
        play(AnimationStartCallback(this, gift))
        delay(GIFT_FRAME_MS)
        play(AnimationFrameCallback(this, gift))
        delay(gift.stopTime.coerceAtLeast(1) * 1000)
        play(AnimationOverCallback(this))
    }

    /** A pulse of [view]'s size. */
    fun onScale(view: View) {
        view.animate().scaleX(1.3f).scaleY(1.3f).setDuration(150).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(150).start()
        }.start()
    }

    fun initDanMu() {
        danmu.models = emptyList()
    }

    /** A line of the chat, shown newest at the bottom. */
    fun addDanmu(chat: LiveChatBean) {
        danmu.models = (listOf(chat) + danmu.models.orEmpty()).take(MAX_DANMU)
    }

    /** A message of the room's topic (broadcasts and wins have their own collectors). */
    private fun onRoomMessage(message: SocketResponse) {
        when (message.cmd) {
            MqttManager.CMD_CHAT -> addDanmu(gson.fromJson(message.orgMsg, LiveChatBean::class.java))
            MqttManager.CMD_GIFT -> activity.scopeNetLife {
                sendAnchorSerialGift(gson.fromJson(message.orgMsg, MqttSubGift::class.java), this@LiveManager)
            }
            MqttManager.CMD_CHANGE_FEE -> activity.lifecycleScope.launch {
                with(ChangeFeeDelay(gson.fromJson(message.orgMsg, ChangeFeeBean::class.java))) { run() }
            }
        }
    }

    /**
     * Plays a win of the member's in a win-animation dialog of its own, the next win waiting for its end; the my-win
     * entry shows the amount meanwhile, and slides out after it.
     */
    private suspend fun launchWinAnimation(win: MyWinBean) {
        binding.enterMyWin.clearAnimation()
        binding.enterMyWin.text = "+" + UserConfig.priceMethod.getBankerMoney(win.money)
        binding.enterMyWin.isVisible = true
        val ended = CompletableDeferred<Boolean>()
        liveWinAnimationDialog = LiveWinAnimationDialog()
        LaunchWinAnimationStep(this, win, ended).run()
        ended.await()
        binding.enterMyWin.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_out_up).apply {
            setAnimationListener(LaunchWinAnimationEndListener(this@LiveManager))
        })
    }

    /** The live games of the room's area to choose from. */
    fun showSelectGameDialog() {
        val room = roomInfoNew ?: return
        activity.scopeNetLife {
            playerGameSelectDialog.setGameData(room, GoodsListProvider.getGoodsList())
            playerGameSelectDialog.show()
        }
    }

    /** [gameId]'s bet dialog: the one-minute WinGo's own, else the common one. */
    fun showGameDialog(gameId: String) {
        val dialog = if (gameId == OneMWinGoGameDialog.GAME_ID) OneMWinGoGameDialog() else BeiJingSaiCheGameDialog()
        dialog.arguments = bundleOf("gameId" to gameId)
        currentGameDialog = dialog
        dialog.show(activity.supportFragmentManager, "LiveGame")
    }

    /** The room's single-player game: its bet dialog where it is a live game, else the picker. */
    fun onSlotmachineClicked() {
        val room = roomInfoNew ?: return
        activity.scopeNetLife {
            if (GoodsListProvider.getGoodsList().any { it.gameId == room.gameId }) showGameDialog(room.gameId)
            else showSlotmachineGameSelect(this@LiveManager, room)
        }
    }

    /** Counts the periods of [room]'s game (none: no room), with its button, and fetches the live games again. */
    private fun startRoomGame(room: IntoRoomRefactor?) {
        liveGameBean = null
        binding.tvGame.isVisible = !room?.gameId.isNullOrEmpty()
        GameCounterProvider.start(activity.lifecycleScope, room?.gameId.orEmpty())
        if (room != null) activity.lifecycleScope.launch { runCatching { subscribeIntoRoom() } }
    }

    /** A period of the room's game: those bet in before it may be bet again, where they drew no prize. */
    private fun onGameCounter(game: PlayerGameBeiJingSaiCheDto?) {
        game ?: return
        val ended = GameCounterProvider.betIssues.filter { it != game.issue }
        GameCounterProvider.betIssues.removeAll(ended.toSet())
        ended.forEach { issue -> activity.lifecycleScope.launch { with(MultipleBetCheck(game.gameId, issue, this@LiveManager)) { run() } } }
    }

    /** The room's state (its anchor connection, seats and voice chat), or its PK seats alone. */
    private fun onPkMessage(message: SocketResponse) {
        when (message.cmd) {
            MqttManager.CMD_ROOM_INFO -> RoomInfoConnectedAction(this, gson.fromJson(message.orgMsg, RoomInfoBean::class.java))()
            MqttManager.CMD_PK_SEATS -> showPkSeats(gson.fromJson(message.orgMsg, RoomInfoBean::class.java).pkInfo)
        }
    }

    /**
     * The room's anchor connection: the stream split (this anchor's half and the other's, with their name, voice and
     * info) and the connection's time counted, or the whole stream again; with the seats of the PK and the voice chat.
     */
    fun onAnchorConnected(event: AnchorConnectedEvent) {
        connectTimer?.stop()
        otherAnchorId = if (event.isConnected) event.connectAnchorId else ""
        setVisible(binding.llOtherAnchor, event.isConnected)
        setVisible(binding.tvPkInTopTitle, event.isConnected)
        setVisible(binding.ivOtherAnchorFlow, false)
        binding.player.updateLayoutParams<ConstraintLayout.LayoutParams> {
            when {
                event.isConnected -> {
                    topMargin = dp(PK_VIDEO_TOP)
                    height = 0
                    dimensionRatio = PK_VIDEO_RATIO
                }
                event.isUseZegoPlayer -> updateVideoLayoutParams(this)
                else -> AnchorConnectedConstraint.constraint(this)
            }
        }
        showPkSeats(event.pkInfo)
        showVoiceChat(event.isVoiceChatting, event.voiceChatUsersList)
        if (!event.isConnected) return
        binding.tvOtherAnchorName.text = event.connectAnchorNickName
        binding.ivOtherAnchorVoice.tag = !event.mute
        binding.ivOtherAnchorVoice.isActivated = !event.mute
        activity.scopeNetLife {
            with(AnchorConnectedInfo(event, this@LiveManager)) { run() }
            binding.tvOtherAnchorName.text = pkUserInfoBean.nickname
        }
        val connectTime = Ref.LongRef().apply { element = event.now - event.connectStart - 1000 }
        connectTimer = Interval(1, TimeUnit.SECONDS).subscribe { ConnectingTimerTick(connectTime, binding, this@LiveManager)(this, it) }.start()
    }

    /** The PK's seat users, a tap on one showing their info. */
    private fun showPkSeats(users: List<PkSeatUser>) {
        binding.llPkSeats.removeAllViews()
        users.take(pkSeatActions.size).forEachIndexed { i, user ->
            val seat = TextView(activity, null, 0, R.style.LiveSeat).apply {
                text = user.nickname
                setOnClickListener { pkSeatActions[i](user) }
            }
            binding.llPkSeats.addView(seat, LinearLayout.LayoutParams(dp(SEAT_WIDTH), dp(SEAT_HEIGHT)))
        }
    }

    /** The room's voice chat, when [open]: its seats (each view's tag the user on it), applying while not seated. */
    private fun showVoiceChat(open: Boolean, users: List<LianmaiUser>) {
        setVisible(binding.llVoiceChat, open)
        binding.llVoiceSeats.children.forEachIndexed { i, seat ->
            seat.tag = users.getOrNull(i)
            (seat as TextView).text = users.getOrNull(i)?.nickname.orEmpty()
        }
        setVisible(binding.tvVoiceApply, users.none { it.memberId == UserConfig.memberId.toString() })
    }

    /** The PK's other anchor [anchorId] as the member [memberId] sees them. */
    fun showPKAnchorInfoDialog(anchorId: Long, memberId: Long) {
        activity.scopeNetLife {
            val info = getPkAnchorInfo(anchorId, memberId).await()
            TipDialog(activity).apply {
                show()
                binding.title.text = info.nickname
                binding.message.text = "pk.anchor.fans".resourceFormat(info.fansNum)
            }
        }.catch { it.message?.showToast() }
    }

    /** Follows the PK's other anchor. */
    private fun followPkAnchor() = showLoginTips {
        activity.scopeNetLife {
            Post<JsonObject?>("$ANCHOR_FANS$otherAnchorId").await()
            pkUserInfoBean.focusOn = true
            setVisible(binding.ivOtherAnchorFlow, false)
            toastLanguage("follow.success")
        }.catch { it.message?.showToast() }
    }

    /** Takes a seat in the room's voice chat: the server seats the member, then the voice engine joins the room. */
    fun joinToLianmaiRoom() {
        val anchorId = mViewModel.anchorId ?: return
        activity.scopeNetLife {
            val users = Post<List<LianmaiUser>>("/zbliv/live/voice-chat/apply") { json("anchorId" to anchorId) }.await()
            VoiceEngine.joinRoom(anchorId)
            VoiceEngine.joinedRoom.first { it == anchorId }
            isUseZegoPlayer = true
            showVoiceChat(true, users)
        }.catch { it.message?.showToast() }
    }

    /** Out of the room's voice chat and anchor connection: another room is entered, or the room closes. */
    private fun leavePkAndVoiceChat() {
        VoiceEngine.leaveRoom()
        isUseZegoPlayer = false
        onAnchorConnected(AnchorConnectedEvent())
    }

    companion object {
        private const val MAX_DANMU = 50
        private const val PK_VIDEO_TOP = 100
        /** The PK's stream, both anchors side by side: its height to its width. */
        private const val PK_VIDEO_RATIO = "H,4:3"
        private const val SEAT_WIDTH = 72
        private const val SEAT_HEIGHT = 32
        private const val GIFT_FRAME_MS = 300L
        const val USER_INFO = "/zbliv/public/live/user-info.json"
        const val ANCHOR_FANS = "/plr/grcen/anchor-fans/"
    }

    /** [seconds] as minutes:seconds. */
    fun formatSecond(seconds: Long): Any = "%02d:%02d".format(seconds / 60, seconds % 60)
}

/** Hides the view: gone ([gone]) or only invisible. */
fun View.hide(gone: Boolean) {
    visibility = if (gone) View.GONE else View.INVISIBLE
}
