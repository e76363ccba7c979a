/*
 * Toggles a row in a UserLotteryHisYnnbcOfficialItemBinding: each tap flips the record's
 * isExpanded and passes the new value to model.refreshExpandStatus, so the state lives on the
 * record, not the view.
 */
package com.example.obs.player.adapter

import android.view.View
import com.example.obs.player.databinding.UserLotteryHisYnnbcOfficialItemBinding
import com.example.obs.player.model.RewardGameHistoryData

internal class YnnbcOfficialExItemClick(
    private val data: RewardGameHistoryData.Record,
    private val model: RewardGameModel,
    private val binding: UserLotteryHisYnnbcOfficialItemBinding,
) : (View) -> Unit {

    override fun invoke(view: View) {
        data.isExpanded = !data.isExpanded
        model.refreshExpandStatus(binding, data.isExpanded)
    }
}
