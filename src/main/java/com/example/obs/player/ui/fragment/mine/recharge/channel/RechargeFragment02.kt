package com.example.obs.player.ui.fragment.mine.recharge.channel

import com.example.obs.player.model.PayChannelData

/** The form of recharge type 1: the online form, for a pay channel of the merchant's banks. */
class RechargeFragment02 : RechargeFragment03() {
    companion object {
        fun newInstance(pay: PayChannelData, merchantBanksSize: Int, currencyRate: Double, currencyCode: String, currencySymbol: String) =
            RechargeFragment02().apply {
                arguments = RechargeFragment03.newInstance(pay, merchantBanksSize, currencyRate, currencyCode, currencySymbol, 0).arguments
            }
    }
}
