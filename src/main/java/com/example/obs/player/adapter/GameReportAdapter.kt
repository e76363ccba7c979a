/*
 * Binds one game report row per platform, showing total bet, payout, a profit figure and the
 * platform name. It also routes a tap on the row to an order screen chosen by platformId. Amounts
 * other than the total bet are formatted through UserConfig.priceMethod. Platform 0 opens
 * UserOrderHisActivity from the current activity, and every other id opens GameOrderActivity with
 * the id passed as a string.
 */
package com.example.obs.player.adapter

import android.content.Context
import android.content.Intent
import com.example.obs.player.R
import com.example.obs.player.base.BaseBindingViewHolder
import com.example.obs.player.base.BaseQuickBindingAdapter
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.databinding.ItemGameReportBinding
import com.example.obs.player.model.GameReportData
import com.example.obs.player.ui.activity.mine.order.GameOrderActivity
import com.example.obs.player.ui.activity.mine.record.UserOrderHisActivity
import com.example.obs.player.utils.CalculationMode
import com.example.obs.player.utils.formatMoney
import com.example.obs.player.utils.toDecimal

/**
 * function: 游戏报表
 */
class GameReportAdapter :
    BaseQuickBindingAdapter<GameReportData.OrderReportDTO, ItemGameReportBinding>(R.layout.item_game_report) {
    override fun onConvert(
        helper: BaseBindingViewHolder<ItemGameReportBinding>,
        item: GameReportData.OrderReportDTO,
        binding: ItemGameReportBinding
    ) {

        // Only totalBet goes through formatMoney in Normal mode; the other two amounts use
        // priceMethod.getBankerMoney.
        binding.textView01.text = item.totalBet.formatMoney(CalculationMode.Normal)
        binding.textView02.text =
            UserConfig.priceMethod.getBankerMoney(item.payGold, false)
        // Platform 0 shows profitGold unchanged. For any other id, a profitGold of -20 with a
        // payGold of 50 displays 30.
        if (item.platformId.toInt() == 0) {
            binding.textView03.text =
                UserConfig.priceMethod.getBankerMoney(item.profitGold, false)
        } else {
            // 非彩票平台显示盈利与投注之和
            binding.textView03.text = UserConfig.priceMethod.getBankerMoney(
                item.profitGold.toDecimal().add(item.payGold.toDecimal()),
                false
            )
        }

        binding.platformName.text = item.platformName

        // A new listener is set on every bind, replacing the old one, so a recycled view always
        // routes by the item it currently shows.
        helper.itemView.setOnClickListener {
            when (item.platformId) {
                // Ids 1, 2 and any unmatched nonzero id all take the same GameOrderActivity path.
                1L -> {
                    GameOrderActivity.start(mContext, "${item.platformId}")
                }

                2L -> {
                    // 游戏记录
                    GameOrderActivity.start(mContext, "${item.platformId}")
                }

                0L -> {
                    // 彩票注单
                    val context: Context? = com.drake.engine.base.AppManager.currentActivity()
                    // This branch uses the context from AppManager.currentActivity() rather than mContext. If that is
                    // null, the tap does nothing.
                    context?.startActivity(
                        Intent(
                            context,
                            UserOrderHisActivity::class.java
                        )
                    )

                }

                else -> {
                    GameOrderActivity.start(mContext, "${item.platformId}")
                }
            }
        }
    }


}
