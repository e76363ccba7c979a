/*
 * Builds the JSON body for a recharge order as a function object applied to a BodyRequest,
 * matching the block parameter of postRechargeData. It reads the amount, the ad ids and the
 * fragment's rechargeType, mChsBean and currencyUnit. mChsBean must be set, because every read of
 * it uses !! and throws NullPointerException when it is null. Tracking and ad fields are added
 * only when their flags are on, and payment fields only for a cross-currency channel.
 */
package com.example.obs.player.ui.fragment.mine.recharge.channel

import com.drake.net.request.BodyRequest
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.utils.AdjustUtil
import com.example.obs.player.utils.EventTrackingHubUtil
import com.example.obs.player.utils.parseFormattedNumberToBigDecimal
import com.example.obs.player.utils.toServerValidString
import org.json.JSONObject

class RechargeOrderBody(
    private val amount: String,
    private val fragment: RechargeFragment03,
    private val googleAdvertisingId: String,
    private val adJustId: String
) : (BodyRequest) -> Unit {

    override fun invoke(body: BodyRequest) {
        val send = JSONObject()
        //金额
        send.put(
            "currencyAmount",
            parseFormattedNumberToBigDecimal(amount)
                .toServerValidString(true)
        )
        //存款人
        send.put("depositName", UserConfig.userData.realName)
        //存款类型
        send.put("rechargeType", fragment.rechargeType)
        //商品id（渠道id）
        send.put("rechargeChannelId", fragment.mChsBean!!.id)
        //存款币种
        send.put("currencyCode", fragment.currencyUnit)

        if (EventTrackingHubUtil.userAgent.isNotEmpty()) {
            send.put("ua", EventTrackingHubUtil.userAgent)
        }
        // Both ids are sent as given, even if empty, because only the flag decides.
        if (AdjustUtil.isNeedAdjust) {
            //设备的GaId
            send.put("gpsAdId", googleAdvertisingId)
            //设备的 AdjustId
            send.put("adid", adJustId)
        }

        if (EventTrackingHubUtil.tikTokConfig.isTikTokEnable) {
            send.put("adsterraUrl", EventTrackingHubUtil.tikTokConfig.adsterraUrl)
            send.put("clickId", EventTrackingHubUtil.tikTokConfig.clickId)
        }

        if (fragment.mChsBean!!.isCrossCurrency) {
            send.put(
                "paymentAmount",
                parseFormattedNumberToBigDecimal(fragment.mChsBean!!.calcOtherCurrencyAmount(amount))
                    .toServerValidString(true) //存款时支付金额
            )
            // paymentRate is put as stored and is not reformatted like the amounts.
            send.put("paymentRate", fragment.mChsBean!!.paymentRate)//支付法币汇率
        }


        body.json(send)
    }
}
