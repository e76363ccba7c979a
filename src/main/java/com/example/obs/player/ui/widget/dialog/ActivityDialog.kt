package com.example.obs.player.ui.widget.dialog

import android.app.Dialog
import android.content.Context

/** The home page's activity pop-up. */
class ActivityDialog(context: Context) : Dialog(context) {
    companion object {
        /** Set when the user is about to leave, so that the first-top-up pop-up shows again on return. */
        var firstTopUpOpen = false

        /** The host that the activity pages are served from, once known. */
        var realHost: String? = null
    }
}
