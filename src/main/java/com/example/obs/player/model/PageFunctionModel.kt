package com.example.obs.player.model

import android.widget.TextView
import androidx.annotation.DrawableRes
import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemBind
import com.example.obs.player.R
import com.example.obs.player.component.databinding.ProjectDataBindingComponent

/**
 * A home shortcut ([type] 1 recharge, 2 withdraw, 3 game tab, 4 activities tab, 5 promotion, 6 exchange
 * record, 7 game report) or the home background: its image by URL, else its colour, else [backgroundRes].
 */
data class PageFunctionModel(
    val type: Int = 0,
    val name: String = "",
    val color: String? = null,
    val backgroundUrl: String? = null,
    val backgroundColor: String? = null,
    @DrawableRes val backgroundRes: Int = 0,
    var iconType: Int = 0,
) : ItemBind {
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        holder.findView<TextView>(R.id.tvName).text = name
        ProjectDataBindingComponent.setHomeShortcutSrc(holder.findView(R.id.imgIcon), this)
    }
}
