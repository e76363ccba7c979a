/*
 * Holds a game tab's first-level menu with its second-level games, for a list row that shows the
 * name and the selected state. isChecked is kept in the body and set by callers; onBind applies it
 * on each bind.
 */
package com.example.obs.player.model

import android.widget.TextView
import androidx.databinding.BaseObservable
import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemBind
import com.example.obs.player.R

/** A first-level menu of the game tab, with its second-level entries ([twoMenus]). */
data class GameMenuModel(
    val id: Long = 0,
    val name: String = "",
    val imgUrl: String = "",
    val isHot: Boolean = false,
    val twoMenus: List<GameListModel> = emptyList(),
) : BaseObservable(), ItemBind {
    /**
     * Declared in the body, not the constructor, so it is left out of the data class's equals,
     * hashCode and copy, and a copy starts unchecked.
     */
    var isChecked = false

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        holder.findView<TextView>(R.id.tvName).text = name
        holder.itemView.isSelected = isChecked
    }
}
