package com.example.obs.player.model

/** Answer of a reward collect: [status] 1 collected, 2 refused, 3 a phone or email to verify first; what it gave. */
data class CollectRewardModel(val status: Int = 0, val details: List<Details> = emptyList()) {
    fun isCollectSuccess() = status == 1

    fun isCollectFail() = status == 2

    fun isPhoneOrEmailVerify() = status == 3

    /** One thing given: [type] 1 gold coins, 2 points, 3 a custom prize. */
    data class Details(val type: Int = 0, val name: String = "", val amount: String = "") {
        val disPlayStr: CharSequence get() = "$name +$amount"
    }
}
