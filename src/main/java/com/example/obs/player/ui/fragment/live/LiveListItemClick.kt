/*
 * Opens the live room for a clicked list record, passing the record's anchor, game and cover plus
 * the fragment's region, label and quick filter as extras.
 */
package com.example.obs.player.ui.fragment.live

import com.drake.brv.BindingAdapter
import com.example.obs.player.model.LivesModel
import com.example.obs.player.model.jumpToLiveRoom

/** 直播列表点击事件 */
internal class LiveListItemClick(private val fragment: LiveListFragment) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val item = holder.getModel<LivesModel.Record>()
        val activityNullable = fragment.activity
        // Without an attached activity the click does nothing.
        if(activityNullable != null) {
            // A non-empty areaCode is sent as area with fromWhere LiveCenterListRegion; otherwise
            // the record's own area and LiveCenterListHome are used.
            activityNullable.jumpToLiveRoom(item, "anchorId" to item.anchorId, "area" to fragment.areaCode.run { if(this != null && this.isNotEmpty()) this else item.area }, "fromWhere" to if(fragment.areaCode != null && fragment.areaCode!!.isNotEmpty()) "LiveCenterListRegion" else "LiveCenterListHome", "labelId" to fragment.labelId, "filterType" to fragment.quickCondition?.type?.name, "filterCode" to fragment.quickCondition?.code, "gameId" to item.gameId, "coverUrl" to item.coverUrl)
        }
    }
}
