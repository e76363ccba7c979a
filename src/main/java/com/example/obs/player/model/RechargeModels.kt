package com.example.obs.player.model

import androidx.databinding.BaseObservable
import java.io.Serializable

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

/** The withdrawal channel list. */
class WithdrawalListModel {
    class WithdrawChannel : Serializable
}
