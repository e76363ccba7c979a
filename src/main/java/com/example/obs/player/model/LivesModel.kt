package com.example.obs.player.model

import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemBind
import com.example.obs.player.R
import com.example.obs.player.interfaces.LiveRoomJumpInterface
import com.example.obs.player.utils.GlideUtils

/** A page of lives (the live lists of the home and live tabs): its records and how many there are in all. */
data class LivesModel(val records: MutableList<Record> = mutableListOf(), val total: Int = 0) {
    /** A live: its anchor and room; a non-zero [gameType] makes the entry open that game or page instead (jumpToLiveRoom). */
    data class Record(
        val anchorId: String = "",
        val nickname: String = "",
        val area: String? = null,
        val coverUrl: String = "",
        val gameId: String = "",
        val gameName: String = "",
        val gameType: Int = 0,
        val platformId: Long = 0,
        val jumpType: Int = 0,
        val jumpUrl: String = "",
    ) : LiveRoomJumpInterface, ItemBind {
        override fun gameTypeFun() = gameType

        override fun gameIdFun() = gameId

        override fun gameNameFun() = gameName

        override fun platformIdFun() = platformId

        override fun jumpTypeFun() = jumpType

        override fun jumpUrlFun() = jumpUrl

        /** The item_home_hot_live_list row: cover and anchor name. */
        override fun onBind(holder: BindingAdapter.BindingViewHolder) {
            holder.findView<TextView>(R.id.tvNickname).text = nickname
            GlideUtils.loadWithPlaceholder(coverUrl, holder.findView(R.id.img_live_cover), R.drawable.ic_default_pic)
        }
    }
}
