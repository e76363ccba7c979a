/*
 * Loads the game screen's first data in a fixed order. For logged-in users it fetches bet
 * activities to show or hide the reward button. It then fetches the first-level menus for
 * regionAbbr and refreshes the shared cache with each menu's second-level menus. Play history is
 * read from the local database, and the menu list is bound with one entry checked.
 */
package com.example.obs.player.ui.fragment.main

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.drake.net.Post
import com.drake.statelayout.StateLayout
import com.example.obs.player.component.net.GameRepository
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.constant.userDatabase
import com.example.obs.player.model.BetActivityModel
import kotlinx.coroutines.CoroutineScope

internal suspend fun GameFragment.loadInitData(scope: CoroutineScope, layout: StateLayout) {
    //拉取投注活动，失败时不影响后续加载
    if (UserConfig.isLogin()) {
        // Any failure of the activity request is swallowed here, so betActivities and the button
        // keep their earlier state and loading goes on.
        runCatching {
            betActivities =
                scope.Post<ArrayList<BetActivityModel>>("/activitymo/activity-template/bet").await()
            betActivities?.let {
                binding.btReward.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    } else {
        binding.btReward.visibility = View.GONE
    }
    menuList = GameRepository.getGameCenterOne(regionAbbr, scope).toMutableList()
    
    // 刷新缓存
    GameCacheHolder.GAME_CENTER.clearCache(regionAbbr)
    menuList.forEach {
        GameCacheHolder.putShareCache(
            GameCacheHolder.GAME_CENTER,
            GameCacheHolder.HOME,
            regionAbbr,
            it.id,
            it.twoMenus.toMutableList() // 拿二级目录
        )
    }

    // History is read only when the user is logged in and menus exist; otherwise it is an empty
    // mutable list.
    gameHistoryList = if (UserConfig.isLogin() && menuList.isNotEmpty()) {
        userDatabase.gameHistoryDao().queryAwait()
    } else {
        listOf()
    }.toMutableList()
    binding.rvGameHistory.models = gameHistoryList

    if (menuList.isNotEmpty()) {
        /**
         * 定位到指定分类的菜单，找不到时默认选中第一个
         */
        val checkedMenu = menuList.indexOfFirst {
            it.id == categoryId
        }
        // Example: if categoryId matches the menu at index 2, index 2 is selected; if no menu
        // matches, index 0 is selected.
        if (checkedMenu != -1) {
            checkedMenuIndex = checkedMenu
        }
        if (checkedMenuIndex >= menuList.size || checkedMenu == -1) {
            checkedMenuIndex = 0
        }
        // Each model's isChecked flag is set before binding, so exactly one menu is drawn as
        // checked.
        menuList.forEachIndexed { index, gameMenuModel ->
            gameMenuModel.isChecked = index == checkedMenuIndex
        }
        binding.rvMenu.models = menuList

        (binding.rvMenu.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
            checkedMenuIndex, 0
        )
        // This also marks the adapter's own checked state, not only the model flags set above.
        binding.rvMenu.bindingAdapter.setChecked(checkedMenuIndex, true)
    } else {
        // With no menus, the state layout switches to its empty view.
        layout.showEmpty()
    }
}
