package com.example.obs.player.ui.dialog.game

import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.example.obs.player.R
import com.example.obs.player.adapter.FixedItemLayout
import com.example.obs.player.component.data.dto.PlayerGameBeiJingSaiCheDto.BetTypeGroupDTOList.BetTypes

/** The one-minute WinGo's bet dialog: the colours (red, violet, green), then the number balls 0-9. */
class OneMWinGoGameDialog : BeiJingSaiCheGameDialog() {
    /** The green balls. */
    fun greenBalls(): Collection<String> = listOf("ydg:1", "ydg:3", "ydg:7", "ydg:9")

    /** The red balls. */
    fun redBalls(): Collection<String> = listOf("ydg:2", "ydg:4", "ydg:6", "ydg:8")

    /** [view]'s text drawn in a gradient from [start] to [end]. */
    fun textLinearGradient(view: TextView, start: Int, end: Int) {
        view.paint.shader = LinearGradient(0f, 0f, view.paint.measureText(view.text.toString()), 0f, start, end, Shader.TileMode.CLAMP)
        view.invalidate()
    }

    override fun bindGroup(index: Int, adapter: BindingAdapter) {
        when (index) {
            0 -> {
                adapter.addType<BetTypes>(FixedItemLayout(R.layout.item_owg_game_live))
                adapter.onBind(ColorBetBinder(this, adapter))
                binding.gameOne.divider(GridDividerConfig)
            }
            1 -> {
                adapter.addType<BetTypes>(FixedItemLayout(R.layout.item_owg_game_live_number))
                adapter.onBind(NumberBetBinder(this, adapter))
                binding.gameTwo.divider(GridDividerConfig)
            }
            else -> super.bindGroup(index, adapter)
        }
    }

    companion object {
        /** The one-minute WinGo's game id. */
        const val GAME_ID = "180204113800041"
    }
}
