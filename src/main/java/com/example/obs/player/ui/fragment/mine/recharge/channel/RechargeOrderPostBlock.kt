/*
 * Builds the JSON body for a recharge order from the constructor arguments and the fragment's
 * current deposit fields. The fixed fields are always sent. The user agent, ad identifiers and
 * TikTok data are added only when their global tracking flags allow, so the server may receive any
 * subset of those optional keys.
 */
package com.example.obs.player.ui.fragment.mine.recharge.channel

import com.drake.net.request.BodyRequest
import com.example.obs.player.utils.AdjustUtil
import com.example.obs.player.utils.EventTrackingHubUtil
import com.example.obs.player.utils.parseFormattedNumberToBigDecimal
import com.example.obs.player.utils.toServerValidString
import org.json.JSONObject

class RechargeOrderPostBlock(
    private val amount: String,
    private val fragment: RechargeFragment01,
    private val rechargeType: String,
    private val sysBankId: String,
    private val googleAdvertisingId:String,
    private val adJustId:String,
) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        val json = JSONObject().apply {
            // The amount may arrive formatted, so it is first parsed to a BigDecimal and then
            // rendered through toServerValidString before it is sent.
            put("currencyAmount", parseFormattedNumberToBigDecimal(amount).toServerValidString(true))

            put("depositBankName", fragment.shownBankName)
            put("depositCardNumber", fragment.depositCardNumber)
            put("depositName", fragment.insideName)
            put("depositRemark", fragment.insideRemake)

            put("rechargeChannelId", fragment.rechargeChannelNewId)
            put("rechargeType", rechargeType)
            put("sysBankId", sysBankId)
            put("currencyCode", fragment.currencyUnit)
            // ua is omitted entirely when no user agent is known.
            if (EventTrackingHubUtil.userAgent.isNotEmpty()) {
                put("ua", EventTrackingHubUtil.userAgent)
            }
            // Both ad ids are sent together and only when Adjust is needed; otherwise neither key
            // appears.
            if (AdjustUtil.isNeedAdjust){
                put("gpsAdId", googleAdvertisingId)
                put("adid", adJustId)
            }
            // adsterraUrl and clickId travel as a pair, gated by the TikTok flag.
            if (EventTrackingHubUtil.tikTokConfig.isTikTokEnable) {
                put("adsterraUrl", EventTrackingHubUtil.tikTokConfig.adsterraUrl)
                put("clickId", EventTrackingHubUtil.tikTokConfig.clickId)
            }
        }

        // The whole object becomes the request body in one call, after every conditional key has
        // been decided.
        request.json(json)
    }
}
