/*
 * Picks the header text, icon and "more" label for one home hot-game section from its title type.
 * A HomeGameTitleType is chosen by its numeric type, and a FlexGameTitleType takes its name and
 * image URL from its menu model. Any other type falls back to the live-now text and no icon. The
 * icon reaches an ImageView through the homeGameIcon binding adapter.
 */
package com.example.obs.player.model

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.example.obs.player.R
import com.example.obs.player.utils.languageString

data class HomeHotGameTitle(
    val type: GameTitleType
) {
    fun getTitle() = when (type) {
        is HomeGameTitleType -> {
            // Type 0 gives the featured text and 2 the global-live text; 1 and any other value get
            // the live-now text.
            when (type.type) {
                0 -> languageString("home.game.featured")
                2 -> languageString("common.global.living")
                else -> languageString("common.living.now")
            }
        }

        is FlexGameTitleType -> type.gameMenuModel.name
        else -> languageString("common.living.now")
    }

    fun getIcon() = when (type) {
        is HomeGameTitleType -> {
            // This mapping differs from getTitle: 1 gets the live icon, while 2 gets no icon.
            when (type.type) {
                0 -> HomeHotGameIcon.Game
                1 -> HomeHotGameIcon.Live
                else -> HomeHotGameIcon.None
            }
        }

        is FlexGameTitleType -> HomeHotGameIcon.BoardGame(type.gameMenuModel.imgUrl)
        else -> HomeHotGameIcon.None
    }

    fun getMore() = when (type) {
        is HomeGameTitleType ->
            when (type.type) {
                0 -> languageString("common.more")
                else -> languageString("common.more")
            }

        is FlexGameTitleType -> languageString("common.more")
        else -> languageString("common.more")
    }

    /**
     * The icon is either a drawable resource id or an image URL string, which is why it is typed
     * Any and handed to Glide as is.
     */
    sealed class HomeHotGameIcon(val hasIcon: Boolean, val icon: Any) {
        object Game : HomeHotGameIcon(true, R.drawable.icon_home_popular_game)
        object Live : HomeHotGameIcon(true, R.drawable.icon_home_popular_live)
        class BoardGame(icon: String) : HomeHotGameIcon(true, icon)
        object None : HomeHotGameIcon(false, "")
    }

    companion object {
        @JvmStatic
        @BindingAdapter("homeGameIcon")
        fun bindHomeGameIcon(view: ImageView, icon: HomeHotGameIcon) {
            // An icon with hasIcon false, such as None, leaves the view GONE.
            view.visibility = if (icon.hasIcon) View.VISIBLE else View.GONE
            Glide.with(view).load(icon.icon).into(view)
        }
    }
}
