package com.example.obs.player.constant

import com.drake.engine.base.currentActivity
import com.example.obs.player.ui.dialog.base.TipDialog
import com.example.obs.player.utils.languageString

/** The member reached a consumption limit: says so. */
fun showRechargeTips() {
    val activity = currentActivity ?: return
    TipDialog(activity).apply {
        show()
        binding.message.text = languageString("live.consume.limit")
    }
}
