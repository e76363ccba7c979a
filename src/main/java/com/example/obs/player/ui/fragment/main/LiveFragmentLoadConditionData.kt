/*
 * Fetches the live tab's condition data, keeps the chosen quick condition only if it still exists,
 * redraws the quick rows and can refresh the list. It also builds the list fragment with an empty
 * labelId argument.
 */
package com.example.obs.player.ui.fragment.main

import com.drake.net.Get
import com.drake.serialize.intent.withArguments
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.model.LiveConditionData
import com.example.obs.player.model.currentTimeToMinute
import com.example.obs.player.model.sameCondition
import com.example.obs.player.ui.fragment.live.LiveListFragment
import kotlinx.coroutines.coroutineScope

/**
 * The list refresh sits in finally, so it still runs if the request fails, but only when
 * refreshLiveList is true and the fragment is visible.
 */
internal suspend fun LiveFragment.loadConditionData(refreshLiveList: Boolean) {
    try {
        val data = coroutineScope {
            Get<LiveConditionData>("/scrolliv/live/app/get-condition-data.json") {
                param("mct", AppConfig.merchantId)
                param("dq", AppConfig.currentRegion.abbr)
                param("lang", AppConfig.currentLanguage.code)
                param("t", currentTimeToMinute)
            }.await()
        }
        conditionData = data
        val selectedCondition = selectedQuickCondition
        // Keep the previous selection only if it still exists in the new data
        selectedQuickCondition = data.allConditions().firstOrNull { condition ->
            sameCondition(condition, selectedCondition)
        }
        // If the selection was dropped and no refresh follows, updateLiveListCondition(null)
        // clears the list filter now; otherwise the finally block refreshes with null.
        if (selectedCondition != null && selectedQuickCondition == null) {
            selectedFromFilterDialog = false
            if (!refreshLiveList) {
                updateLiveListCondition(null)
            }
        }
        showQuickConditions(data.quickConditions())
    } finally {
        if (refreshLiveList && isVisible) {
            liveListFragment.refreshFromParent(selectedQuickCondition)
        }
    }
}

internal object LiveListFragmentFactory : () -> LiveListFragment {
    override fun invoke(): LiveListFragment = LiveListFragment().withArguments("labelId" to "")
}
