package com.example.obs.player.component.install

import android.app.Activity
import com.example.obs.player.utils.OpenInstallUtil

/** Install attribution at start-up: with no invite code from a wake-up link, the "platform" one. */
object LiveInstall {
    fun open(activity: Activity) {
        if (OpenInstallUtil.openInstallInviteCode.isNullOrEmpty()) {
            OpenInstallUtil.openInstallInviteCode = "platform"
            OpenInstallUtil.open(activity, "platform")
        }
    }
}
