package com.example.obs.player.model

/** API answer codes (ResponseException tags) that the app treats apart. */
object ErrorConstants {
    /** The reward's activity has ended or does not exist. */
    val ACTIVITY_IS_INVALID = arrayOf("4100")
}
