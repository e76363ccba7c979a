package com.example.obs.player.utils

import android.app.Activity
import android.content.Intent

/** Install attribution: the invite (channel) code and data that the link which woke the app carried. */
object OpenInstallUtil {
    var openInstallInviteCode: String? = null
    var installData = ""
        private set
    var channelCode = ""
        private set

    fun openInstallJsonata(data: String) {
        installData = data
    }

    fun open(activity: Activity, code: String) {
        channelCode = code
    }

    /** Reads `channelCode` and `data` from the wake-up link of [intent]; no link → [failure]. */
    fun getWakeUpData(intent: Intent?, success: (String, String) -> Unit, failure: () -> Unit, error: (Int, String?) -> Unit) {
        val uri = intent?.data ?: return failure()
        try {
            success(uri.getQueryParameter("channelCode").orEmpty(), uri.getQueryParameter("data").orEmpty())
        } catch (e: Exception) {
            error(-1, e.message)
        }
    }
}
