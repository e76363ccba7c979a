/*
 * A Room row of game_history keyed by gameId, and also a BRV list item.
 */
package com.example.obs.player.component.database.entity

import android.widget.TextView
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemBind
import com.example.obs.player.R

@Entity(tableName = "game_history")
data class GameHistoryEntity(
    @PrimaryKey val gameId: String = "",
    val platformId: Long = 0,
    val categoryId: Int = 0,
    val names: String = "",
    val iconUrl: String = "",
    val showType: Int = 0,
    val updateTime: Long = 0,
    val isH5: Boolean = false,
    val gameUrl: String = "",
    val areaType: String = "",
) : ItemBind {
    /**
     * Binding shows only names in the row's tvName; the other fields are not used here.
     */
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        holder.findView<TextView>(R.id.tvName).text = names
    }
}
