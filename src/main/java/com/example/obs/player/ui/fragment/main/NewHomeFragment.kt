/*
 * Builds the home tab as one two-span list in which each model type maps to its own layout.
 * HomeItemCreate and HomeItemBind route the nested rows back to the init methods here. The page's
 * refresh runs loadHome, and its load-more runs loadMoreLives. Event tags and server-status events
 * either refresh the whole page or swap a single row in place through replaceItem. Pop-ups go
 * through dialogManager so they show one at a time. startHomeAutoScroll advances noticeIndex,
 * which initNotices reads when the notice row is bound again.
 */
package com.example.obs.player.ui.fragment.main

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.channel.receiveTag
import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.drake.net.utils.scope
import com.drake.net.utils.scopeNetLife
import com.drake.serialize.intent.openActivity
import com.example.obs.player.R
import com.example.obs.player.adapter.FixedItemLayout
import com.example.obs.player.base.BasicFragment
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.constant.showLoginTips
import com.example.obs.player.databinding.FragmentHomeNewBinding
import com.example.obs.player.databinding.ItemHomeShortcutBinding
import com.example.obs.player.model.FrontPageConfigViewDTO
import com.example.obs.player.model.HomeHeaderModel
import com.example.obs.player.model.HomeHotGameModel
import com.example.obs.player.model.HomeHotGameModelList
import com.example.obs.player.model.HomeHotGameTitle
import com.example.obs.player.model.HomeModel
import com.example.obs.player.model.HomeNewsBean
import com.example.obs.player.model.HomeNewsModel
import com.example.obs.player.model.HomeNoticeDataList
import com.example.obs.player.model.LimitPromotionModel
import com.example.obs.player.model.LivesModel
import com.example.obs.player.model.PageFunctionModel
import com.example.obs.player.model.jumpInternalGame
import com.example.obs.player.model.jumpThirdPartyGame
import com.example.obs.player.ui.activity.main.MainActivity
import com.example.obs.player.ui.activity.mine.recharge.RechargeActivity
import com.example.obs.player.ui.activity.mine.withdraw.WithdrawalListActivity
import com.example.obs.player.ui.fragment.home.postFirstRecharge
import com.example.obs.player.ui.fragment.home.postInviteRebateConfig
import com.example.obs.player.ui.widget.dialog.ActivityDialog
import com.example.obs.player.ui.widget.dialog.HotImageNoticeDialog
import com.example.obs.player.utils.languageString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The home tab: the wallet header, the shortcuts, the notices, the latest notifications, the hot games and
 * the hot lives, loaded page by page.
 */
class NewHomeFragment : BasicFragment<FragmentHomeNewBinding>(R.layout.fragment_home_new), View.OnClickListener {
    /** The region shown in the title bar. */
    val region = ObservableField(AppConfig.currentRegion)
    val viewModel: NewHomeViewModel by viewModels()
    /** The list while the default region's lives are appended to it. */
    var model: HomeListModel? = null
    var totalLives: MutableList<LivesModel.Record> = mutableListOf()
    /**
     * Passed into every new HomeHeaderModel and written back by its property callback, so a
     * rebuilt header keeps the eye toggle's state.
     */
    var amountShow = true
    var homeNoticeDTOS: List<HomeModel.HomeNoticeDTOS> = emptyList()
    var backgroundColor = ""
    var promotionModel = LimitPromotionModel()
    val promotionRequestBlock: (BodyRequest.() -> Unit)? = PriceMethodCurrencyBlock
    /** The badges of the first hot games, by rank. */
    val bargeList = listOf(1, 2, 3)
    /** The shortcuts when the start-up data brings none. */
    val defaultHomeShortcutList by lazy {
        // Built once on first use, so the labels keep the language that was current at that time.
        // The ids run 1 to 4: recharge, withdraw, game, activity.
        FrontPageConfigViewDTO(
            functionList = listOf(
                PageFunctionModel(1, languageString("home.shortcut.recharge"), backgroundRes = R.drawable.ic_gold),
                PageFunctionModel(2, languageString("home.shortcut.withdraw"), backgroundRes = R.drawable.ic_reward_points),
                PageFunctionModel(3, languageString("home.shortcut.game"), backgroundRes = R.drawable.bottom_game_ico1),
                PageFunctionModel(4, languageString("home.shortcut.activity"), backgroundRes = R.drawable.bottom_activity_checked),
            )
        )
    }
    /** The home page's pop-ups, one after another. */
    private val dialogManager by lazy(TipDialogManagerFactory)
    /**
     * Written by loadNotification and read by updateUnreadMsg.
     */
    private var unreadCount = 0
    /**
     * Only grows; initNotices reduces it modulo the notice count.
     */
    private var noticeIndex = 0
    /**
     * The job of the running auto-scroll loop, kept so that a new run can cancel it.
     */
    private var autoScroll: Job? = null

    override fun initView() {
        binding.v = this
        model = HomeListModel(binding.rv)
        // A live record takes one span, so lives sit two per row; every other row spans the full
        // width.
        binding.rv.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) =
                    if (binding.rv.bindingAdapter.getModel<Any?>(position) is LivesModel.Record) 1 else 2
            }
        }
        binding.rv.divider(HotLiveListDivider).setup {
            addType<HomeHeaderModel>(FixedItemLayout(R.layout.item_home_header))
            addType<FrontPageConfigViewDTO>(FixedItemLayout(R.layout.item_home_shortcut))
            addType<HomeNoticeDataList>(FixedItemLayout(R.layout.item_home_hot_notice))
            addType<String>(FixedItemLayout(R.layout.item_home_empty))
            addType<HomeNewsModel>(FixedItemLayout(R.layout.item_home_notify))
            addType<HomeHotGameTitle>(FixedItemLayout(R.layout.item_home_hot_title))
            addType<HomeHotGameModelList>(FixedItemLayout(R.layout.item_home_hot_game))
            addType<LivesModel.Record>(FixedItemLayout(R.layout.item_home_hot_live_list))
            // onCreate runs once per holder, for one-time nested setup; onBind runs on every bind,
            // for data.
            onCreate(HomeItemCreate(this@NewHomeFragment))
            onBind(HomeItemBind(this@NewHomeFragment))
            R.id.ivEye.onClick(HomeEyeToggleClick(this@NewHomeFragment))
            R.id.btnLogin.onClick(HomeLoginClick(this@NewHomeFragment))
            R.id.tvMore.onClick(HomeTitleClick(this@NewHomeFragment))
            R.id.item.onClick(HomeLiveItemClick(this@NewHomeFragment))
        }
        // Refresh errors go to InitDataCatchHandler; the load-more scope has no catch of its own.
        binding.page.onRefresh {
            scope { loadHome(this@NewHomeFragment) }.catch(InitDataCatchHandler(this@NewHomeFragment, this))
        }.onLoadMore {
            scope { loadMoreLives(this@NewHomeFragment, this@onLoadMore) }
        }
        // Reloads only once the page has loaded at least once, so no refresh runs before the first
        // load.
        viewLifecycleOwner.lifecycleScope.launch { receiveServerStatusEvents { if (binding.page.loaded) binding.page.refresh() } }
        viewLifecycleOwner.receiveTag("更新消息通知列表") { loadNotificationAfterDelay() }
        viewLifecycleOwner.receiveTag("更新消息未读计数_事件") { refreshUnreadAfterDelay() }
        // The home tab chosen (MainActivity's new intent after a login too) or the member's pricing method changed:
        // the wallet header is built again.
        viewLifecycleOwner.receiveTag("\u4fee\u6539\u8ba1\u4ef7\u65b9\u5f0f", "ON_HOME_TAB_SELECTED") { scopeNetLife { replaceItem(loadMemberWallets()) } }
    }

    override fun initData() {
        // The home data loads in its own scope beside the page refresh; the rebate and recharge
        // checks run only for a logged-in user.
        scopeNetLife { loadHomeData(this) }
        if (UserConfig.isLogin()) scopeNetLife { checkRebateAndRecharge() }
        binding.page.refresh()
    }

    override fun onClick(v: View) {
        when (v) {
            binding.imvAdvertClose -> binding.clAdvert.isVisible = false
            // The promotion's shortcut runs only inside showLoginTips' block.
            binding.imvAdvertOpen -> showLoginTips { ShortcutPromotion(this).invoke() }
            binding.imvMsg -> showLoginTips(action = HomeNotificationAction(this))
        }
    }

    /** Queues the invite-rebate pop-up while that activity runs. */
    suspend fun checkInviteRebateConfig() {
        // The request runs on the IO dispatcher, and the dialog is queued only when the config's
        // status is true.
        val config = withContext(Dispatchers.IO) { postInviteRebateConfig("/plr/invite-rebate/config") }
        if (config.status) dialogManager.addDialog(ActivityDialog(requireContext(), config.url))
    }

    /** Queues the first-recharge pop-up while the member has that offer. */
    suspend fun checkFistRechargeDialog() {
        // A null result means there is no offer, so nothing is queued.
        val offer = withContext(Dispatchers.IO) { postFirstRecharge("/plr/first-recharge/get") } ?: return
        dialogManager.addDialog(ActivityDialog(requireContext(), offer.url))
    }

    /** The wallet header: the member's balance, fetched anew, or the login button. */
    suspend fun loadMemberWallets(): HomeHeaderModel {
        // Only a logged-in user's data is fetched again; otherwise the balance comes from whatever
        // userData already holds.
        if (UserConfig.isLogin()) UserConfig.fetch()
        val balance = UserConfig.priceMethod.getBankerMoney(UserConfig.userData.balance)
        // When the header's property changes, for example on the eye toggle, the flag is copied
        // back to the fragment and that row alone is rebound.
        return HomeHeaderModel(UserConfig.isLogin(), amountShow, balance).apply {
            addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    this@NewHomeFragment.amountShow = amountShow
                    binding.rv.bindingAdapter.run { notifyItemChanged(models.orEmpty().indexOf(this@apply)) }
                }
            })
        }
    }

    /**
     * The latest notifications; with [refresh] they replace the ones shown, with [updateUnread] the unread
     * dot follows their count.
     */
    suspend fun loadNotification(refresh: Boolean = false, updateUnread: Boolean = true): HomeNewsModel {
        val news = coroutineScope { Post<HomeNewsModel>("/plr/grcen/message/latest").await() }
        unreadCount = news.messageNum
        // The notification row is replaced in place only when refresh is set; the first load uses
        // the returned model.
        if (refresh) replaceItem<HomeNewsModel>(news)
        if (updateUnread) updateUnreadMsg()
        return news
    }

    fun updateUnreadMsg() {
        binding.ivUnreadMsg.isVisible = unreadCount > 0
    }

    fun initShortcut(vh: BindingAdapter.BindingViewHolder) {
        val rv = vh.getBinding<ItemHomeShortcutBinding>().rvShortcut
        // Because onBind calls this on every bind, the nested adapter is set up only once, while
        // its models are replaced each time.
        if (rv.adapter == null) {
            rv.layoutManager = GridLayoutManager(requireContext(), 4)
            rv.divider(ShortcutDivider).setup {
                addType<PageFunctionModel>(FixedItemLayout(R.layout.item_home_function))
                R.id.item.onClick(ShortcutItemClick(this@NewHomeFragment))
            }
        }
        rv.models = vh.getModel<FrontPageConfigViewDTO>().functionList
    }

    fun initNotification(vh: BindingAdapter.BindingViewHolder) {
        vh.findView<RecyclerView>(R.id.rvNotify).linear().setup {
            addType<HomeNewsBean>(FixedItemLayout(R.layout.item_home_notify_list))
            R.id.item.onClick(NotificationItemClick(this@NewHomeFragment))
        }
    }

    fun initHotGames(vh: BindingAdapter.BindingViewHolder) {
        vh.findView<RecyclerView>(R.id.rvHotGame).linear(RecyclerView.HORIZONTAL).setup {
            // Hot games reuse the shortcut item layout, in a horizontal list.
            addType<HomeHotGameModel>(R.layout.item_home_function)
            R.id.item.onClick { openHotGame(getModel()) }
        }
    }

    /** Opens [game] as the game tab does; once it opens, it goes into the play history. */
    private fun openHotGame(game: HomeHotGameModel) {
        // Saves the history on the IO dispatcher in lifecycleScope; the trailing Unit makes the
        // lambda match the () -> Unit callback.
        val played = { lifecycleScope.launch(Dispatchers.IO) { SaveGameHistory(game).invoke() }; Unit }
        if (game.platformId == 0L) {
            requireContext().jumpInternalGame(game.gameId, game.showType, game.isH5, game.gameUrl, game.names, played)
        } else {
            showLoginTips { jumpThirdPartyGame(game.gameId, game.platformId, game.names, played) }
        }
    }

    /** The notice strip: one notice at a time, the next at each auto-scroll step. */
    fun initNotices(vh: BindingAdapter.BindingViewHolder) {
        val notices = vh.getModel<HomeNoticeDataList>().list
        // Example: with 3 notices and noticeIndex 7, the notice at index 1 shows.
        vh.findView<TextView>(R.id.tvNotice).text = notices[noticeIndex % notices.size].title
    }

    /** Moves the notice strip on every 3 s, in place of an earlier run. */
    suspend fun startHomeAutoScroll() {
        // The earlier loop is cancelled before the current coroutine's Job is stored, so only one
        // loop moves the strip. The loop ends only when its coroutine is cancelled.
        autoScroll?.cancel()
        autoScroll = currentCoroutineContext()[Job]
        while (true) {
            delay(3000)
            // The notice row is rebound so initNotices reads the new index; if there is no notice
            // row, only the index moves.
            noticeIndex++
            binding.rv.bindingAdapter.run { models.orEmpty().indexOfFirst { it is HomeNoticeDataList }.takeIf { it >= 0 }?.let(::notifyItemChanged) }
        }
    }

    /** Queues the notices' dialog, when there are notices. */
    fun showNoticeDialogList(list: List<HomeModel.HomeNoticeDTOS>) {
        // An empty list queues nothing.
        if (list.isEmpty()) return
        dialogManager.addDialog(HotImageNoticeDialog(requireContext(), viewLifecycleOwner, list, onJumpToPromotion = HomeNoticeJumpAction(this)))
    }

    /** A notice's activity opens in the activities tab. */
    fun handleNoticeJumpToPromotion() {
        (activity as? MainActivity)?.setCurrentItem(MainActivity.INDEX_ACTIVITIES)
    }

    /** Shows the promotion's advert while it runs. */
    fun advertContainerChange() {
        // The advert's visibility follows the promotion's status, but its image is loaded either
        // way.
        binding.clAdvert.isVisible = promotionModel.status
        Glide.with(this).load(promotionModel.imgUrl).into(binding.imvAdvertOpen)
    }

    fun recharge() {
        requireContext().openActivity<RechargeActivity>()
    }

    fun withdraw() {
        requireContext().openActivity<WithdrawalListActivity>()
    }

    /**
     * Swaps the first row whose model is an M and rebinds only that row. For example,
     * replaceItem(header) replaces the current HomeHeaderModel. Nothing changes if the models are
     * not a mutable list or no row of that type exists.
     */
    private inline fun <reified M> replaceItem(item: M) {
        val adapter = binding.rv.bindingAdapter
        val models = adapter.models as? MutableList<Any?> ?: return
        val index = models.indexOfFirst { it is M }
        if (index < 0) return
        models[index] = item
        adapter.notifyItemChanged(index)
    }
}
