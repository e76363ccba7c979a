package com.example.obs.player.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.example.obs.player.R
import com.example.obs.player.component.data.dto.GoodsHisDto
import com.example.obs.player.databinding.UserLotteryHisYnbbcOfficialItemBinding
import com.example.obs.player.databinding.UserLotteryHisYnnbcOfficialItemBinding
import com.example.obs.player.model.setDebounceListener

/**
 * The last periods of a game (GoodsHisDialog), each a [RewardGameModel] row in the game's result [layout];
 * the header of a Ynbbc or Ynnbc row opens and closes its table of tens and units.
 */
class GoodsHisAdapter(layout: Int) : BindingAdapter() {
    init {
        addType<RewardGameModel>(layout)
        onBind {
            val record = getModel<RewardGameModel>().data as? GoodsHisDto.Record ?: return@onBind
            when (itemViewType) {
                R.layout.user_lottery_his_ynbbc_official_item -> getBinding<UserLotteryHisYnbbcOfficialItemBinding>().let {
                    it.llHeaderNums.setDebounceListener(block = YnbbcOfficialExpandToggle(record, this@GoodsHisAdapter, it))
                }

                R.layout.user_lottery_his_ynnbc_official_item -> getBinding<UserLotteryHisYnnbcOfficialItemBinding>().let {
                    it.llHeaderNums.setDebounceListener(block = YnnbcOfficialExpandToggle(record, this@GoodsHisAdapter, it))
                }
            }
        }
    }

    /** Shows the row of [binding] open or closed, as its model draws it. */
    fun refreshExpandStatus(binding: ViewDataBinding, isExpanded: Boolean) {
        val position = (binding.root.parent as RecyclerView).getChildAdapterPosition(binding.root)
        getModel<RewardGameModel>(position).refreshExpandStatus(binding, isExpanded)
    }
}
