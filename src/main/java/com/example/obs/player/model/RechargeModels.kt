package com.example.obs.player.model

import androidx.databinding.BaseObservable
import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemBind
import com.example.obs.player.databinding.ItemPayChannelBinding
import com.example.obs.player.utils.parseFormattedNumberToBigDecimal
import java.io.Serializable
import java.math.BigDecimal

/** A currency's rates (POST /indexmo/transactionOrder/v3/sys-currency/get). */
data class CheckRateData(var currencyCode: String = "", var billRate: String = "", var rate: String = "")

/** The exchange-rate answer of the recharge page. */
class ExchangeRateModel

/**
 * An online channel of a pay channel, chosen in the recharge form; a cross-currency channel is paid in
 * [paymentCurrencyCode], [paymentRate] of it to one unit of the recharged currency.
 */
data class RechargeChannelModel(
    val id: Int = 0,
    val name: String = "",
    val currencyCode: String = "",
    val minAmount: String = "0",
    val maxAmount: String = "0",
    val isCrossCurrency: Boolean = false,
    val paymentRate: String = "1",
    val paymentCurrencyCode: String = "",
) {
    /** What [amount] of the recharged currency costs in the payment currency. */
    fun calcOtherCurrencyAmount(amount: String): String =
        parseFormattedNumberToBigDecimal(amount).multiply(BigDecimal(paymentRate)).toPlainString()
}

/** The answer of a recharge data request. */
class RechargeData

/**
 * A pay channel of the recharge page (POST /plr/recharge/pay-channels), checked one at a time; its [rechargeType]
 * picks the form, a bank transfer's [merchantBanks] are the accounts to pay into, and a digit coin's [rate] is the
 * currency per coin.
 */
class PayChannelData : BaseObservable(), Serializable, ItemBind {
    var id = 0
    var name = ""
    var rechargeType = 0
    var minAmount = "0"
    var maxAmount = "0"
    var rate = "1"
    var merchantBanks: List<MerchantBank> = emptyList()
    var inputAmount = ""
    var checked = false

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        holder.getBinding<ItemPayChannelBinding>().m = this
    }

    /** A merchant's account that a bank transfer pays into. */
    data class MerchantBank(val id: Int = 0, val bankName: String = "", val cardNumber: String = "", val accountName: String = "") : Serializable
}

/** The withdrawal channel list (POST /plr/grcen/withdraw-channel/v2/merchant/list). */
class WithdrawalListModel {
    /**
     * A way to withdraw: [withdrawType] 0 to a bank card, else to a digital wallet. Limits are in hundredths of the
     * member's currency; [rate] is the currency's price of one coin, moved by its markup (see [WithdrawModel.exchangeRate]).
     */
    class WithdrawChannel(
        val id: String = "",
        val name: String = "",
        val withdrawType: Int = 0,
        val sectionMinStr: String = "0",
        val sectionMaxStr: String = "0",
        val feeType: Int = 0,
        val feeValueStr: String = "0",
        val feeAmountMaxStr: String = "0",
        val rate: BigDecimal = BigDecimal.ZERO,
        val rateType: Int = 0,
        val rateDifference: String = "0",
        val rateValue: String = "0",
        val addOrSub: Int = 0,
        val fullHint: String = "",
        val hint: String = "",
        val rateDescription: String = "",
        val currencyDescription: String = "",
    ) : Serializable
}
