package com.example.obs.player.model

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemBind
import com.example.obs.player.R

/** A hot game on the home page, opened as the game tab opens it; [barge] is its badge by rank (-1: none). */
data class HomeHotGameModel(
    val gameId: String = "",
    val platformId: Long = 0,
    val names: String = "",
    val iconUrl: String = "",
    val showType: Int = 0,
    val isH5: Boolean = false,
    val gameUrl: String = "",
    var barge: Int = -1,
) : ItemBind {
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        holder.findView<TextView>(R.id.tvName).text = if (barge > 0) "$names #$barge" else names
        Glide.with(holder.itemView).load(iconUrl).into(holder.findView<ImageView>(R.id.imgIcon))
    }
}

/** The home page's hot games, shown as one row. */
class HomeHotGameModelList(val list: List<HomeHotGameModel>)
