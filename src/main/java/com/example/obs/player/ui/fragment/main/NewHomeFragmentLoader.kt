/*
 * Builds and refreshes the home screen of NewHomeFragment. loadHome posts the startup aggregate
 * and publishes it as HomeUiState.HomeLoaded, so the observeHomeState collector renders the
 * background and notices. It then fetches a page of lives and builds one mixed list of wallets,
 * shortcuts, notice, notification, hot games and lives for the PageRefreshLayout. Last, it
 * collects default-region updates, which reset the record total, turn off paging and append region
 * lives. Both collectors are children of the same supervisorScope, so loadHome stays suspended
 * while they run.
 */
package com.example.obs.player.ui.fragment.main

import androidx.lifecycle.lifecycleScope
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.bindingAdapter
import com.drake.net.Get
import com.drake.net.Post
import com.example.obs.player.R
import com.example.obs.player.component.databinding.ProjectDataBindingComponent
import com.example.obs.player.component.net.GameRepository
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.model.HomeGameTitleType
import com.example.obs.player.model.HomeHotGameModelList
import com.example.obs.player.model.HomeHotGameTitle
import com.example.obs.player.model.HomeNewModel
import com.example.obs.player.model.HomeNoticeDataList
import com.example.obs.player.model.LivesModel
import com.example.obs.player.model.PageFunctionModel
import java.math.BigDecimal
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

/**
 * Copies front-page config into fragment state. The background image falls back to home_bg,
 * backgroundColor comes from the first function entry or is empty when there is none, and the
 * config's iconType is pushed onto every function item. Auto-scroll starts on every render, even
 * when there is no config.
 */
private fun NewHomeFragment.renderHomeData(data: HomeNewModel) {
    homeNoticeDTOS = data.homeNoticeDTOS

    val frontPage = data.frontPageConfigViewDTO

    if (frontPage != null) {
        binding.imvBg.apply {
            ProjectDataBindingComponent.setHomeShortcutSrc(
                this, PageFunctionModel(
                    backgroundUrl = frontPage.backgroundUrl,
                    backgroundColor = frontPage.backgroundColor,
                    backgroundRes = R.drawable.home_bg,
                    iconType = 2
                )
            )
        }

        backgroundColor = frontPage.functionList.firstOrNull()?.color ?: ""

        frontPage.functionList.forEach { it.iconType = frontPage.iconType }
    }

    lifecycleScope.launch {
        startHomeAutoScroll()
    }
}

/**
 * Suspends for the flow's lifetime; states other than HomeLoaded are ignored.
 */
private suspend fun NewHomeFragment.observeHomeState() {
    viewModel.flowUiState().collect { uiState ->
        when (uiState) {
            is HomeUiState.HomeLoaded -> {
                renderHomeData(uiState.data)
            }

            else -> Unit
        }
    }
}

private suspend fun NewHomeFragment.observeRegion() {
    // On each region emission the footer shows the record count formatted with
    // live_chat_room_format. Paging is switched off, and the same count is stored in the model, in
    // originTotal and in liveTotal.
    viewModel.flowDefaultRegion().collect { data ->
        model?.getRefreshFooter()?.let {
            it.updateRefreshText(
                com.example.obs.player.ext.getString(
                    R.string.the_home_page_has_a_total_of, BigDecimal(data.records).formatString(
                        com.example.obs.player.ext.getString(R.string.live_chat_room_format)
                    )
                )
            )
        }
        model?.hasMore = false
        model?.setRecords(data.records)
        data.originTotal = data.records
        model?.liveTotal = data.records
        lifecycleScope.launch {
            // After appending, waits three seconds, then scrolls to the last adapter item, for
            // example position 24 for 25 items.
            model?.appendData(data.list) {
                delay(3000)
                binding.rv.smoothScrollToPosition(binding.rv.bindingAdapter.itemCount - 1)
            }
        }
    }
}

internal suspend fun PageRefreshLayout.loadHome(
    fragment: NewHomeFragment,
) {
    // An exception thrown by Post or Get here cancels both collectors and leaves loadHome; a
    // failing launched child does not cancel its siblings.
    supervisorScope {
        // Launched first so observeHomeState can be collecting when uiState is set below.
        launch {
            fragment.apply {
                observeHomeState()
            }
        }

        val res = Post<HomeNewModel>("/plr/v3/aggregates/startup-data/index").await()
        // Setting the state drives renderHomeData through the observeHomeState collector.
        fragment.viewModel.uiState.value = HomeUiState.HomeLoaded(res)

        val liveRes = Get<LivesModel>("/scrolliv/live/app/home/get-live-list.json") {
            // The page number comes from this layout's current index.
            param("current", this@loadHome.index)
        }.await()

        val frontPageConfig = res.frontPageConfigViewDTO
        if (frontPageConfig != null) {
            with(fragment.binding.imvBg) {
                ProjectDataBindingComponent.setHomeShortcutSrc(
                    this, PageFunctionModel(
                        backgroundUrl = frontPageConfig.backgroundUrl,
                        backgroundColor = frontPageConfig.backgroundColor,
                        backgroundRes = R.drawable.home_bg,
                        iconType = 2
                    )
                )
            }
            fragment.apply {
                backgroundColor = frontPageConfig.functionList.firstOrNull()?.color ?: ""

                frontPageConfig.functionList.forEach { it.iconType = frontPageConfig.iconType }
            }
        }

        fragment.apply {
            totalLives = liveRes.records
        }
        // The order of the adds is the order the sections appear in the list.
        val list = arrayListOf<Any>().apply {
            add(fragment.loadMemberWallets());

            // Falls back to the fragment's default shortcuts when the config is null or has no
            // functions.
            add(frontPageConfig?.takeIf {
                it.functionList.isNotEmpty()
            } ?: fragment.defaultHomeShortcutList)

            // With no notices a String takes this slot, so the notice position is filled either
            // way.
            val homeNotice = if (res.homeNoticeDTOS.isNotEmpty()) {
                HomeNoticeDataList(res.homeNoticeDTOS)
            } else {
                ""
            }

            add(homeNotice)

            add(fragment.loadNotification())

            val list = GameRepository.getHomeHotGames(
                this@supervisorScope, AppConfig.currentRegion.abbr
            )

            // Badges pair with games by position; with two badges and three games, the third game
            // gets -1.
            list.forEachIndexed { index, item ->
                item.barge = fragment.bargeList.getOrElse(index) { -1 }
            }

            if (list.isNotEmpty()) {
                // The title and hot-game list are added only when at least one game came back.
                add(HomeHotGameTitle(HomeGameTitleType()))
                val data = HomeHotGameModelList(list).apply {
                    // Only games listed in the hot-game section are reported as supported
                    GameCacheHolder.GAME_CENTER.putGameSupportChecker(
                        "home_hot_game",
                        object : GameSupportChecker {
                            override fun isGameSupport(platformId: Long, gameId: String): Boolean {
                                return this@apply.list.any { it.platformId == platformId && it.gameId == gameId }
                            }
                        })
                }
                add(data)
            }

            add(HomeHotGameTitle(HomeGameTitleType(1)))
            addAll(fragment.totalLives)
        }

        // hasMore is true only if the live page returned records.
        addData(list) {
            liveRes.records.isNotEmpty()
        }

        // The notice dialog is shown only while AppConfig.isFirst is set and HomeFragment has not
        // loaded, and clearing the flag keeps it from showing again.
        if (!HomeFragment.loaded && AppConfig.isFirst) {
            fragment.showNoticeDialogList(res.homeNoticeDTOS)
            AppConfig.isFirst = false
        }

        launch {
            fragment.observeRegion()
        }
    }
}
