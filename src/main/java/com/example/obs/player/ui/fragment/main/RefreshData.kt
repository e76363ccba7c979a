/*
 * Loads data into the refresh layout, with the source chosen by the checked tab index and the
 * hot-category flag.
 */
package com.example.obs.player.ui.fragment.main

import com.drake.brv.PageRefreshLayout
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.constant.userDatabase

/**
 * 刷新游戏列表数据。
 */
internal suspend fun GameFragment.refreshData(layout: PageRefreshLayout) {
    val list =
        if (checkedIndex.get() == 0 || !isHotCategory.get()) {
            val gameListModel = childPageState.get()?.gameListModel
            loadGameContent(
                regionAbbr,
                gameListModel?.platformId ?: categoryId,
                gameListModel?.gameType ?: -1
            )
        } else {
            // In a hot category, tab 1 shows local history for logged-in users, and other tabs get
            // an empty list.
            if (checkedIndex.get() == 1) {
                if (UserConfig.isLogin() && isHotCategory.get()) {
                    userDatabase.gameHistoryDao().queryAwait().toMutableList()
                } else {
                    listOf()
                }
            } else {
                listOf()
            }
        }
    layout.addData(list)
}
