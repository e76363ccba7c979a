/*
 * Builds a GiftBean from an MQTT combo-gift message the same way postAnchorSerialGift does, but
 * passes it to manager.onOtherAnchorGift instead of the EventBus. Gift metadata comes from the
 * cached gift list when a row matches the id. Otherwise it is parsed from the message's giftInfo
 * JSON. If neither source gives metadata, the manager is not called.
 */
package com.example.obs.player.component.player.live

import com.eclipse.paho.mqtt.model.MqttSubGift
import com.example.obs.player.component.data.dto.GiftListDto
import com.example.obs.player.model.danmu.GiftBean
import com.example.obs.player.model.gson
import com.example.obs.player.utils.GiftAndToyListProvider

/**
 * 连击礼物弹幕显示
 */
suspend fun sendAnchorSerialGift(
        gift: MqttSubGift,
        manager: LiveManager,
) {
        val giftRows = GiftAndToyListProvider.getGiftList()
        // For example, if giftId 5 is not in the list, then name, image, barrage flag and stopTime
        // all have to come from giftInfo.
        val findGiftRow = giftRows.find { it.id == gift.result.giftId } ?: run {
                var resGift: GiftListDto.RowsBean? = null
                try {
                        resGift = gson.fromJson(
                                gift.result.giftInfo,
                                GiftListDto.RowsBean::class.java
                        )
                } catch (e: Exception) {
                        // Bad JSON is only printed; findGiftRow stays null and the manager is not
                        // called.
                        e.printStackTrace()
                }
                return@run resGift
        }
        findGiftRow?.let { rowsBean ->
                val giftBean = GiftBean().apply {
                        this.rowsBean = rowsBean
                        this.nickName = gift.result.nickname
                        this.uid = gift.result.memberId
                        this.giftCount = gift.result.giftNumber
                        this.num = gift.result.giftNumber
                        this.giftImg = rowsBean.imgUrl
                        this.giftRank = gift.result.giftRank.toInt()
                        this.userRole = gift.result.userRole
                        this.setIsBarrage(rowsBean.isBarrage)
                        this.vip = gift.result.vipLevelId.toString()
                        this.headImg = gift.result.imgUrl
                        this.giftName = rowsBean.giftName
                        this.totalGiftSum = gift.result.giftAmount
                        this.giftId = gift.result.giftId
                        // A row without stopTime makes the !! throw here, before onOtherAnchorGift
                        // is reached.
                        this.stopTime = rowsBean.stopTime!!.toLong()
                }
                manager.onOtherAnchorGift(giftBean)
        }
}
