/*
 * Fetches one page of live rooms, adds it to the fragment's running list, then appends it to the
 * refresh layout.
 */
package com.example.obs.player.ui.fragment.main

import com.drake.brv.PageRefreshLayout
import com.drake.net.Get
import com.example.obs.player.model.LivesModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadMoreLives(fragment: NewHomeFragment, layout: PageRefreshLayout) {

    Get<LivesModel>("/scrolliv/live/app/home/get-live-list.json", block = LiveListRequestConfig(layout))
        .await().also { model ->

            fragment.totalLives.addAll(model.records)

            layout.addData(model.records, hasMore = HasMoreLivesPredicate(fragment, model))

        }

}
