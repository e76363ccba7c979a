package com.example.obs.player.model.danmu

import com.example.obs.player.component.data.dto.GiftListDto

/** A gift sent in the live room, as its animation shows it: who sent how many of which gift. */
class GiftBean {
    var rowsBean: GiftListDto.RowsBean? = null
    var nickName = ""
    var uid = ""
    var giftCount = 0
    var num = 0
    var giftImg = ""
    var giftRank = 0
    var userRole = ""
    var vip = ""
    var headImg = ""
    var giftName = ""
    var totalGiftSum = ""
    var giftId = ""
    /** How long its animation shows, in seconds. */
    var stopTime = 0L
    var isBarrage = false
        private set

    fun setIsBarrage(barrage: Boolean) {
        isBarrage = barrage
    }
}
