package com.example.obs.player.model

import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemBind
import com.example.obs.player.R

/**
 * A game, or a platform whose games the child center lists (no [gameId]). Platform 0 is the app's
 * own games: [isH5] ones open in a web page at [gameUrl], the others in the lottery page.
 */
data class GameListModel(
    val gameId: String = "",
    val platformId: Long = 0,
    val gameType: Int = 0,
    val areaType: String? = null,
    val names: String = "",
    val iconUrl: String = "",
    val showType: Int = 0,
    val isH5: Boolean = false,
    val gameUrl: String = "",
) : ItemBind {
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        holder.findView<TextView>(R.id.tvName).text = names
    }
}

/** A bet activity of the member (/activitymo/activity-template/bet). */
data class BetActivityModel(val id: Long = 0, val name: String = "")

/** The answer of /plr/yxcen/game/login-game: the game's page, or why it can't open yet. */
data class LoginGameData(
    val loginUrl: String = "",
    val isRecharge: Boolean = false,
    val isInsufficientBalance: Boolean = false,
)

/** An H5 game's package: the page it opens at, "" where it has none. */
data class GamePackageData(val packageUrl: String = "")
