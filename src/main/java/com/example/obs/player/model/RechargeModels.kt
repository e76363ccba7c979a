package com.example.obs.player.model

import androidx.databinding.BaseObservable
import java.io.Serializable
import java.math.BigDecimal

/** A currency's rates (GET /indexmo/transactionOrder/v3/sys-currency/get). */
data class CheckRateData(var currencyCode: String = "", var billRate: String = "", var rate: String = "")

/** The exchange-rate answer of the recharge page. */
class ExchangeRateModel

/** A recharge channel of the channel list. */
class RechargeChannelModel

/** The answer of a recharge data request. */
class RechargeData

/** A pay channel of the recharge page, checked one at a time. */
class PayChannelData : BaseObservable(), Serializable {
    var checked = false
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
