/*
 * Click handler that flips a record's isExpanded flag and has GoodsHisAdapter redraw the expanded
 * state on the given binding.
 */
package com.example.obs.player.adapter

import android.view.View
import com.example.obs.player.component.data.dto.GoodsHisDto
import com.example.obs.player.databinding.UserLotteryHisYnbbcOfficialItemBinding

/** 切换记录的展开状态并刷新界面 */
internal class YnbbcOfficialExpandToggle(
    private val data: GoodsHisDto.Record,
    private val adapter: GoodsHisAdapter,
    private val binding: UserLotteryHisYnbbcOfficialItemBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The state is kept on the record, so it persists across rebinds; the flip must come
        // before the refresh reads it.
        data.isExpanded = !data.isExpanded
        adapter.refreshExpandStatus(binding, data.isExpanded)
    }
}
