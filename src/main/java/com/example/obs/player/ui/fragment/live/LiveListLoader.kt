/*
 * Fetches one page of live rooms from the server, filtered by the fragment's quick condition or
 * else its label and area, and appends the records to the paging layout. When the fragment sits
 * inside a LiveFragment, it then adds or removes a "no more" footer depending on whether every
 * quick-filtered result is now shown.
 */
package com.example.obs.player.ui.fragment.live

import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.bindingAdapter
import com.drake.net.Get
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.model.LiveConditionType
import com.example.obs.player.model.LivesModel
import com.example.obs.player.model.currentTimeToMinute
import com.example.obs.player.ui.fragment.main.LiveFragment
import kotlinx.coroutines.coroutineScope

/**
 * Requests the page at page.index, 50 records per page.
 */
suspend fun LiveListFragment.loadLiveList(page: PageRefreshLayout): Unit = coroutineScope {
    val response = Get<LivesModel>("/scrolliv/live/app/liveCenter/v2/get-live-list.json") {
        param("pn", page.index)
        param("ps", 50)
        // Each filter key takes the quick condition's code only when the condition's type matches,
        // so one condition fills at most one of these keys; label and area fall back to labelId
        // and areaCode instead.
        param("xb", this@loadLiveList.quickCondition?.takeIf { it.type == LiveConditionType.GENDER }?.code)
        param("lbl", this@loadLiveList.quickCondition?.takeIf { it.type == LiveConditionType.LABEL }?.code ?: this@loadLiveList.labelId)
        param("area", this@loadLiveList.quickCondition?.takeIf { it.type == LiveConditionType.COUNTRY }?.code ?: this@loadLiveList.areaCode)
        param("age", this@loadLiveList.quickCondition?.takeIf { it.type == LiveConditionType.AGE }?.code)
        param("bmi", this@loadLiveList.quickCondition?.takeIf { it.type == LiveConditionType.BMI }?.code)
        param("hd", this@loadLiveList.quickCondition?.takeIf { it.type == LiveConditionType.INTERACT }?.code)
        param("al", this@loadLiveList.quickCondition?.takeIf { it.type == LiveConditionType.LANGUAGE }?.code)
        param("gid", this@loadLiveList.quickCondition?.takeIf { it.type == LiveConditionType.GAME }?.code)
        param("mct", AppConfig.merchantId)
        param("lang", AppConfig.currentLanguage.code)
        param("dq", AppConfig.currentRegion.abbr)
        param("t", currentTimeToMinute)
    }.await()
    page.addData(response.records, hasMore = LiveListHasMore(response))
    //快捷筛选结果全部加载完时添加"无更多"底部，否则移除
    if (parentFragment is LiveFragment) {
        val rvUtils = binding.rv.bindingAdapter
        // The modelCount > 0 check keeps an empty result from getting the footer.
        if (quickCondition != null && rvUtils.modelCount > 0 && rvUtils.modelCount >= response.total) {
            // This check stops repeated loads from stacking a second footer.
            if (rvUtils.footerCount == 0) {
                rvUtils.addFooter("live_list_no_more")
                // Load-more is turned off so that no further pages are requested once the footer
                // shows.
                binding.page.setEnableLoadMore(false)
            }
        } else {
            // This branch runs when the filter is cleared or the results are incomplete.
            if (rvUtils.footerCount > 0) {
                rvUtils.removeFooter("live_list_no_more")
            }
        }
    }
}
