/*
 * Binds one colour bet option in the dialog's list by sizing the row, showing its odds and name,
 * and styling the background, check-mark stroke and text from the option's content and selection.
 * Selection state lives only on the model. A click flips isSelected and asks the adapter to rebind
 * that position, so this same invoke runs again and redraws the selected or unselected look.
 */
package com.example.obs.player.ui.dialog.game

import android.graphics.Color
import android.view.View
import com.drake.brv.BindingAdapter
import com.example.obs.player.R
import com.example.obs.player.component.data.dto.PlayerGameBeiJingSaiCheDto
import com.example.obs.player.databinding.ItemOwgGameLiveBinding
import com.example.obs.player.utils.formatNumberWithSpace

class ColorBetBinder(val dialog: OneMWinGoGameDialog,val adapter: BindingAdapter) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val binding = holder.getBinding<ItemOwgGameLiveBinding>()

        //设置尺寸
        val params = binding.clMain.layoutParams
        // The height is reset on every bind, so a recycled row always gets this fixed height.
        val height = dialog.resources.getDimensionPixelSize(R.dimen.dp_38)
        params.height = height
        binding.clMain.layoutParams = params

        val item = holder.getModel<PlayerGameBeiJingSaiCheDto.BetTypeGroupDTOList.BetTypes>()
        // Null odds give null text, which empties the view.
        binding.odds.text = item.dynamicOdds?.formatNumberWithSpace()
        binding.productName.text = item.betTypeName
        binding.tvStroke.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE

        // Only these three contents get styled. Any other value leaves the background, stroke and
        // text colours as the recycled view last had them.
        when(item.betTypeContent){
            "ydg:r"->{//红
                binding.llGameBean.setBackgroundResource(if (item.isSelected) R.drawable.shape_owg_red_yes else R.drawable.shape_owg_red_no)
                // Resource 0 removes the check-mark background while the option is unselected.
                binding.tvStroke.setBackgroundResource(if (item.isSelected) R.drawable.layer_1mwingo_check_mark_red else 0)
                binding.productName.setTextColor(if (item.isSelected)
                    Color.parseColor("#ffffff") else Color.parseColor("#fffe3c54"))
                binding.odds.setTextColor(if (item.isSelected)
                    Color.parseColor("#ffffff") else Color.parseColor("#fffe3c54"))
            }
            "ydg:p"->{//紫
                binding.llGameBean.setBackgroundResource(if (item.isSelected) R.drawable.shape_owg_purple_yes else R.drawable.shape_owg_purple_no)
                binding.tvStroke.setBackgroundResource(if (item.isSelected) R.drawable.layer_1mwingo_check_mark_purple else 0)
                binding.productName.setTextColor(if (item.isSelected)
                    Color.parseColor("#ffffff") else Color.parseColor("#ffaa6cff"))
                binding.odds.setTextColor(if (item.isSelected)
                    Color.parseColor("#ffffff") else Color.parseColor("#ffaa6cff"))
            }
            "ydg:g"->{//绿
                binding.llGameBean.setBackgroundResource(if (item.isSelected) R.drawable.shape_owg_green_yes else R.drawable.shape_owg_green_no)
                binding.tvStroke.setBackgroundResource(if (item.isSelected) R.drawable.layer_1mwingo_check_mark_green else 0)
                binding.productName.setTextColor(if (item.isSelected)
                    Color.parseColor("#ffffff") else Color.parseColor("#ff28d867"))
                binding.odds.setTextColor(if (item.isSelected)
                    Color.parseColor("#ffffff") else Color.parseColor("#ff28d867"))
            }
        }
        // The listener is set again on each bind and captures this item and holder. modelPosition
        // is read when the click happens, so the refresh targets the row's current position.
        binding.clMain.setOnClickListener {
            item.isSelected = !item.isSelected
            adapter.notifyItemChanged(holder.modelPosition)
        }
    }
}
