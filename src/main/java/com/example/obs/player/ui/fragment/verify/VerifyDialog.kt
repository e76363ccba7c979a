package com.example.obs.player.ui.fragment.verify

import androidx.fragment.app.DialogFragment
import com.drake.engine.base.currentActivity
import com.example.obs.player.R

/** The account verification that a page asks for. */
class VerifyDialog : DialogFragment(R.layout.dialog_verify) {
    companion object {
        /** Shows it over the screen in front. */
        fun chooseShowVerifyDialog() {
            val activity = currentActivity ?: return
            VerifyDialog().show(activity.supportFragmentManager, "VerifyDialog")
        }
    }
}
