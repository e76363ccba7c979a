package com.example.obs.player.model

/** API answer codes (ResponseException tags) that the app treats apart. */
object ErrorConstants {
    /** The reward's activity has ended or does not exist. */
    val ACTIVITY_IS_INVALID = arrayOf("4100")

    /** The balance is less than the amount to pay. */
    val BALANCE_NOT_ENOUGH = arrayOf("4010")

    /** The member reached a consumption limit. */
    val CONSUME_LIMIT_ERROR = arrayOf("4011")
}
