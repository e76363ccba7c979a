/*
 * Builds the game tab, where a single-choice menu list on the left sets categoryId and
 * isHotCategory, and a paged grid on the right shows the chosen content. The state layout's
 * refresh loads the first data through loadInitData, and the page's refresh reloads the grid
 * through refreshData. Both send errors to showError and then to NetConfig's error handler.
 * setCurrentItem, showHotIndex and item clicks first update the shared state (categoryId,
 * checkedIndex, childPageState) and then call binding.page.refresh(). Game clicks open either the
 * app's own game or a third-party one, and a game opened from the grid is saved to the play
 * history, which then reloads.
 */
package com.example.obs.player.ui.fragment.main

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.channel.receiveEvent
import com.drake.net.NetConfig
import com.drake.net.utils.scopeNetLife
import com.example.obs.player.R
import com.example.obs.player.adapter.FixedItemLayout
import com.example.obs.player.component.database.entity.GameHistoryEntity
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.constant.HomeGameChoose
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.constant.showLoginTips
import com.example.obs.player.constant.userDatabase
import com.example.obs.player.databinding.FragmentGameBinding
import com.example.obs.player.model.BetActivityModel
import com.example.obs.player.model.GameListModel
import com.example.obs.player.model.GameMenuModel
import com.example.obs.player.model.jumpInternalGame
import com.example.obs.player.model.jumpThirdPartyGame
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The game tab: the first-level menus of the game region on the left; on the right the chosen
 * menu's entries, a platform's games once one is chosen, and in the hot menu also the play history.
 */
class GameFragment : Fragment(R.layout.fragment_game) {
    /**
     * Set in onViewCreated; onResume checks ::binding.isInitialized before using it.
     */
    lateinit var binding: FragmentGameBinding
    var betActivities: ArrayList<BetActivityModel>? = null
    var menuList = mutableListOf<GameMenuModel>()
    var gameHistoryList = mutableListOf<GameHistoryEntity>()
    /**
     * Read from AppConfig on every access, so a changed game region shows up at the next read.
     */
    val regionAbbr get() = AppConfig.gameRegion.abbr

    /** The menu shown: the one chosen last, or the one the home tab asked for. */
    var categoryId = 0L
    var checkedMenuIndex = 0

    /** In the hot menu: 0 its games, 1 the play history. */
    val checkedIndex = AtomicInteger(0)
    /**
     * Set by setCurrentItem and read by showHotPart to decide whether the hot tabs and the history
     * strip show.
     */
    val isHotCategory = AtomicBoolean(false)
    /**
     * Null means the menu's entries show; onGameItemClicked stores a platform here, and
     * setCurrentItem clears it.
     */
    val childPageState = AtomicReference<ChildPageState?>(null)

    /** The platform whose games show instead of the menu's entries. */
    class ChildPageState(val gameListModel: GameListModel?)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentGameBinding.bind(view)
        initView()
        // categoryId is stored even when the menu is not in menuList yet (index -1); in that case
        // nothing is scrolled or checked.
        receiveEvent<HomeGameChoose> { choose ->
            categoryId = choose.id
            val index = menuList.indexOfFirst { it.id == choose.id }
            if (index != -1) {
                binding.rvMenu.scrollToPosition(index)
                // With singleMode on, this unchecks the previous menu and fires the onChecked
                // listener, MenuCheckedChange.
                binding.rvMenu.bindingAdapter.setChecked(index, true)
            }
        }
        // Showing the loading state runs the state layout's onRefresh block from initView, which
        // loads the first data.
        binding.state.showLoading()
    }

    override fun onResume() {
        super.onResume()
        if (::binding.isInitialized) refreshHistory()
    }

    /** Shows the play history again, as a game may have been played since. */
    private fun refreshHistory() {
        // History reloads only for a logged-in user and only after the menus have loaded.
        if (!UserConfig.isLogin() || menuList.isEmpty()) return
        lifecycleScope.launch {
            // The list is replaced, not mutated, so showHotPart's isNotEmpty check sees the fresh
            // rows.
            gameHistoryList = userDatabase.gameHistoryDao().queryAwait().toMutableList()
            binding.rvGameHistory.models = gameHistoryList
            showHotPart()
        }
    }

    private fun initView() {
        binding.rvMenu.linear().divider(HorizontalGameDivider).setup {
            singleMode = true
            addType<GameMenuModel>(FixedItemLayout(R.layout.item_game_menu))
            onClick(R.id.tvName, block = MenuItemClick(this@GameFragment, this))
            onChecked(MenuCheckedChange(this, this@GameFragment))
        }
        binding.rvGameHistory.linear(RecyclerView.HORIZONTAL).divider(VerticalGameDivider).setup {
            addType<GameHistoryEntity>(FixedItemLayout(R.layout.item_game_list_history_m))
            onClick(R.id.historyItem, block = HistoryItemClick(this@GameFragment))
        }
        // Six spans per row: a big item takes 6 (one per row), a medium item or a large history
        // item takes 3 (two per row), and any other takes 2 (three per row).
        binding.rvGame.layoutManager = GridLayoutManager(context, 6).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) = when (binding.rvGame.adapter?.getItemViewType(position)) {
                    R.layout.item_game_list_big -> 6
                    R.layout.item_game_list_medium, R.layout.item_game_list_history_l -> 3
                    else -> 2
                }
            }
        }
        binding.rvGame.divider(GameGridVerticalDivider).divider(GameGridHorizontalDivider).setup {
            addType<GameListModel>(GameItemType)
            addType<GameHistoryEntity>(HistoryItemType)
            onClick(R.id.gameItem, block = GameItemClick(this@GameFragment))
            onClick(R.id.historyItem, block = HistoryItemClick(this@GameFragment))
        }
        binding.tvHotGames.setOnClickListener { showHotIndex(0) }
        binding.tvHistory.setOnClickListener { showHotIndex(1) }
        // The first load of the tab; the content shows only if menus came back, otherwise the
        // state layout stays as it was.
        binding.state.onRefresh {
            scopeNetLife {
                loadInitData(this, this@onRefresh)
                if (menuList.isNotEmpty()) showContent()
            }.catch {
                showError()
                NetConfig.errorHandler.onError(it)
            }
        }
        // The grid has no paging; it only reloads as a whole.
        binding.page.setEnableLoadMore(false)
        binding.page.onRefresh {
            scopeNetLife { refreshData(this@onRefresh) }.catch {
                showError()
                NetConfig.errorHandler.onError(it)
            }
        }
    }

    /** Shows the menu [id]: its entries, or in the hot menu ([isHot]) its games. */
    fun setCurrentItem(id: Long, isHot: Boolean) {
        // All state is reset before refresh() so that refreshData sees the new menu, its games
        // sub-tab and no chosen platform.
        categoryId = id
        isHotCategory.set(isHot)
        checkedIndex.set(0)
        childPageState.set(null)
        showHotPart()
        binding.page.refresh()
    }

    private fun showHotIndex(index: Int) {
        checkedIndex.set(index)
        showHotPart()
        binding.page.refresh()
    }

    private fun showHotPart() {
        val hot = isHotCategory.get()
        // The hot tabs show only in the hot menu and only when logged in.
        binding.llHotTabs.isVisible = hot && UserConfig.isLogin()
        binding.tvHotGames.isSelected = checkedIndex.get() == 0
        binding.tvHistory.isSelected = checkedIndex.get() == 1
        // Example: in the hot menu with checkedIndex 1, the strip hides; with index 0 it also
        // needs at least one history row.
        binding.rvGameHistory.isVisible = hot && checkedIndex.get() == 0 && gameHistoryList.isNotEmpty()
    }

    /** The games of a platform ([gameType] 0 or more), else the cached entries of the menu [platformId]. */
    suspend fun loadGameContent(regionAbbr: String, platformId: Long, gameType: Int): List<Any> =
        coroutineScope { loadCachedGameContent(gameType, regionAbbr, platformId, platformId) }

    /** A platform shows its games; a game opens and, once opened, goes into the play history. */
    fun onGameItemClicked(model: GameListModel, viewId: Int) {
        // An empty gameId marks a platform entry, so its games load into the grid instead of a
        // game opening.
        if (model.gameId.isEmpty()) {
            childPageState.set(ChildPageState(model))
            binding.page.refresh()
            return
        }
        // The callback runs once the game has opened; it saves the history first and then reloads
        // it.
        openGame(model.gameId, model.platformId, model.showType, model.isH5, model.gameUrl, model.names) {
            SaveCategoryGameHistory(model, this)()
            refreshHistory()
        }
    }

    /**
     * History clicks pass an empty callback, so reopening a game neither saves it again nor
     * reloads the history.
     */
    fun onHistoryItemClicked(entity: GameHistoryEntity) =
        openGame(entity.gameId, entity.platformId, entity.showType, entity.isH5, entity.gameUrl, entity.names) {}

    /** Platform 0 is the app's own games; any other platform's game opens through its login. */
    private fun openGame(
        gameId: String, platformId: Long, showType: Int, isH5: Boolean, gameUrl: String, name: String,
        jupSuccess: () -> Unit,
    ) {
        if (platformId == 0L) {
            requireContext().jumpInternalGame(gameId, showType, isH5, gameUrl, name, jupSuccess)
        } else {
            // The third-party jump runs only inside showLoginTips' block.
            showLoginTips { jumpThirdPartyGame(gameId, platformId, name, jupSuccess) }
        }
    }
}
