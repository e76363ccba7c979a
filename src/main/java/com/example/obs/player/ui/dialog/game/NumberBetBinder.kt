/*
 * Binds one number-ball bet option as a square cell with its odds and name. Its colours,
 * background and check-mark image depend on which group the bet content falls in, and the check
 * mark shows only while the option is selected. Group membership comes from the dialog's
 * greenBalls() and redBalls(). A click flips isSelected on the model and rebinds that position,
 * which runs invoke again to redraw the cell.
 */
package com.example.obs.player.ui.dialog.game

import android.graphics.Color
import android.view.View
import com.drake.brv.BindingAdapter
import com.example.obs.player.R
import com.example.obs.player.component.data.dto.PlayerGameBeiJingSaiCheDto
import com.example.obs.player.databinding.ItemOwgGameLiveNumberBinding
import com.example.obs.player.utils.formatNumberWithSpace

class NumberBetBinder(val dialog: OneMWinGoGameDialog, val adapter: BindingAdapter) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
       val binding = holder.getBinding<ItemOwgGameLiveNumberBinding>()
        //设置尺寸
        val params = binding.clMain.layoutParams
        // The same dimension feeds both width and height, so the cell is square.
        val height = dialog.resources.getDimensionPixelSize(R.dimen.dp_51)
        params.height = height
        params.width = height
        binding.clMain.layoutParams = params

        val item = holder.getModel<PlayerGameBeiJingSaiCheDto.BetTypeGroupDTOList.BetTypes>()
        binding.odds.text = item.dynamicOdds?.formatNumberWithSpace()
        binding.productName.text = item.betTypeName

        // Branches are tried in order: membership in greenBalls(), then redBalls(), then the two
        // literal contents. A content found in one of the dialog's lists never reaches the literal
        // cases. Content that matches nothing keeps the recycled view's previous styling.
        when(item.betTypeContent){
            in dialog.greenBalls() ->{ //绿色
                binding.imgCheckMark.setImageResource(R.drawable.ic_1m_wingo_ball_check_mark_green)
                binding.llGameBean.setBackgroundResource(if (item.isSelected) R.drawable.digital_ball_green_yes else R.drawable.digital_ball_green_no)
                binding.odds.setTextColor(Color.parseColor("#ff28d867"))
                // Clearing the paint shader drops any gradient that textLinearGradient left on a
                // recycled view, so the plain text colour shows.
                binding.productName.paint.shader = null
                binding.productName.paint.shader = null
                binding.productName.setTextColor(Color.parseColor("#ff28d867"))
            }
            in dialog.redBalls() ->{ //红色
                binding.imgCheckMark.setImageResource(R.drawable.ic_1m_wingo_ball_check_mark_red)
                binding.llGameBean.setBackgroundResource(if (item.isSelected) R.drawable.digital_ball_red_yes else R.drawable.digital_ball_red_no)
                binding.odds.setTextColor(Color.parseColor("#fffe3c54"))
                binding.productName.paint.shader = null
                binding.productName.setTextColor(Color.parseColor("#fffe3c54"))
            }
            "ydg:0" ->{ //红紫
                binding.imgCheckMark.setImageResource(R.drawable.ic_1m_wingo_ball_check_mark_0)
                binding.llGameBean.setBackgroundResource(if (item.isSelected) R.drawable.digital_ball_0_yes else R.drawable.digital_ball_0_no)
                binding.odds.setTextColor(Color.parseColor("#fffe3c54"))
                // The name gets a two-colour gradient from the dialog instead of a single text
                // colour, while the odds keep a solid colour.
                dialog.textLinearGradient(binding.productName,Color.parseColor("#ff6c76ff"),Color.parseColor("#ffff7d9f"))
            }
            "ydg:5" ->{ //绿紫
                binding.imgCheckMark.setImageResource(R.drawable.ic_1m_wingo_ball_check_mark_5)
                binding.llGameBean.setBackgroundResource(if (item.isSelected) R.drawable.digital_ball_5_yes else R.drawable.digital_ball_5_no)
                binding.odds.setTextColor(Color.parseColor("#ff28d867"))
                dialog.textLinearGradient(binding.productName,Color.parseColor("#ffa06cff"),Color.parseColor("#ff4ce683"))
            }
        }
        // This is set after the branches, so it applies to every content, including unmatched
        // ones.
        binding.imgCheckMark.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE

        // Toggling the model and notifying the changed position makes the adapter rebind this
        // cell.
        binding.clMain.setOnClickListener {
            item.isSelected = !item.isSelected
            adapter.notifyItemChanged(holder.modelPosition)
        }
    }
}
