package com.example.obs.player.utils

/** Stand-in for the Adjust install attribution: this build has no Adjust, so orders carry no ad ids. */
object AdjustUtil {
    val isNeedAdjust = false
}
