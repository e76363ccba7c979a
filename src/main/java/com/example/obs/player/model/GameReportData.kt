package com.example.obs.player.model

import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemBind
import com.example.obs.player.R
import com.example.obs.player.constant.UserConfig

/** The member's game report: the orders of each platform summed (GameReportActivity). */
data class GameReportData(val orderReportDTOList: List<OrderReportDTO> = emptyList()) {
    /** A platform's [totalBet] orders, the gold they paid and their profit. */
    data class OrderReportDTO(
        val platformId: Long = 0,
        val platformName: String = "",
        val totalBet: Int = 0,
        val payGold: String = "0",
        val profitGold: String = "0",
    )
}

/** A page of the member's orders and their total. */
data class GameOrderData(val records: List<Record> = emptyList(), val total: Int = 0) {
    /** An order: its game and period, what was bet, the gold paid and its profit; [status] 0 waits for the draw, 1 won, 2 lost. */
    data class Record(
        val orderId: String = "",
        val gameName: String = "",
        val issue: String = "",
        val content: String = "",
        val payGold: String = "0",
        val profitGold: String = "0",
        val status: Int = 0,
        val time: String = "",
    ) : ItemBind {
        override fun onBind(holder: BindingAdapter.BindingViewHolder) {
            holder.findView<TextView>(R.id.tvGameName).text = gameName
            holder.findView<TextView>(R.id.tvIssue).text = issue
            holder.findView<TextView>(R.id.tvContent).text = content
            holder.findView<TextView>(R.id.tvPayGold).text = UserConfig.priceMethod.getBankerMoney(payGold)
            holder.findView<TextView>(R.id.tvTime).text = time
            holder.findView<TextView>(R.id.tvStatus).text = when (status) {
                0 -> holder.context.getString(R.string.order_pending)
                1 -> holder.context.getString(R.string.order_won) + " " + UserConfig.priceMethod.getBankerMoney(profitGold)
                else -> holder.context.getString(R.string.order_lost)
            }
        }
    }
}
