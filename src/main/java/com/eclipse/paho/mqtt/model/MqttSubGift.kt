package com.eclipse.paho.mqtt.model

/** A gift sent in a live room (cmd 96002): [Result.giftInfo] is the gift itself, in JSON, for a gift not in the list. */
data class MqttSubGift(val result: Result = Result()) {
    data class Result(
        val giftId: String = "",
        val giftInfo: String = "",
        val nickname: String = "",
        val memberId: String = "",
        val giftNumber: Int = 1,
        val giftRank: String = "0",
        val userRole: String = "",
        val vipLevelId: String = "",
        val imgUrl: String = "",
        val giftAmount: String = "",
    )
}
