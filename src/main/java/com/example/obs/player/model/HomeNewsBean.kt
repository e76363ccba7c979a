/*
 * Holds one serializable home-screen notification and derives its display text, icon and category
 * label from type and operateType each time a getter is read. The getters keep no state, so each
 * read calls languageString and UserConfig again. For type 3, desc reads operateTimeStr, which
 * parses operateTime, so that field must then be numeric.
 */
package com.example.obs.player.model

import com.example.obs.player.R
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.utils.DateTimeUtil
import com.example.obs.player.utils.languageString
import kotlinx.serialization.Serializable


@Serializable
data class HomeNewsBean(
    var type: Int = 0,//1官方,2平台,3交易,4活动
    var title: String = "",
    var content: String = "",
    var operateTime: String = "",
    var amount: String = "",

    var operateType: Int = 0, //  1存 2，取

    var messageNum: Int = 0,
    var sid: String = ""
) {

    // Transactions get a formatted recharge/withdraw text, everything else shows the title
    val desc: CharSequence
        get() {
           return if (this.type == 3) {
                // operateType 1 takes the recharge template; any other value, including the
                // default 0, takes the withdraw template.
                when (operateType) {
                    // The {time} and {money} placeholders are filled by case-sensitive replace, so
                    // template keys must match exactly.
                    1 -> {
                        languageString("msg.recharge.format")
                            .replace("{time}", DateTimeUtil.timeTransform(operateTimeStr))
                            .replace("{money}", run {
                                // With the GOLD price method, the amount goes to getBankerMoney
                                // with an extra false argument; all other methods use the
                                // one-argument call.
                                if (UserConfig.priceMethod.code == "GOLD") {
                                    UserConfig.priceMethod.getBankerMoney(
                                        amount,
                                        false
                                    )
                                } else {
                                    UserConfig.priceMethod.getBankerMoney(
                                        amount
                                    )
                                }
                            }, false)
                    }

                    else -> {
                        languageString("msg.withdraw.format")
                            .replace("{time}", DateTimeUtil.timeTransform(operateTimeStr))
                            .replace("{money}", run {
                                if (UserConfig.priceMethod.code == "GOLD") {
                                    UserConfig.priceMethod.getBankerMoney(
                                        amount,
                                        false
                                    )
                                } else {
                                    UserConfig.priceMethod.getBankerMoney(
                                        amount
                                    )
                                }

                            }, false)
                    }
                }
            } else this.title
        }

    val icon: Int
        get() {
            // Any type outside 1 to 4, including the default 0, falls back to the system icon, the
            // same grouping newsTitle uses.
            return when (type) {
                1 -> R.drawable.ic_live_service//官方消息
                2 -> R.drawable.ic_live_notice//平台消息
                3 -> R.drawable.ic_live_trade
                4 -> R.drawable.ic_live_gift
                else -> R.drawable.ic_live_system
            }
        }

    val newsTitle: String
        get() {
            return when (type) {
                1 -> languageString("notification.type.official")//官方消息
                2 -> languageString("notification.type.platform")//平台消息
                3 -> languageString("notification.type.transaction")
                4 -> languageString("notification.type.activity")
                else -> languageString("system.messages")
            }
        }
    val operateTimeStr: String
        get() {
            // toLong throws NumberFormatException if operateTime is not numeric, and the default
            // value is not.
            return DateTimeUtil.stampToTimeStr(operateTime.toLong())
        }
    val isShowContent: Boolean
        get() {
            // Each read rebuilds desc, so for type 3 it formats the text and parses operateTime
            // again.
            return desc.isNotEmpty()
        }

}
