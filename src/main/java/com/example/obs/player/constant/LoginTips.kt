/*
 * Gates an action on login. When logged in, the action runs at once. Otherwise a tip dialog offers
 * the login screen, and the action is not run at all.
 */
package com.example.obs.player.constant

import com.drake.engine.base.currentActivity
import com.drake.serialize.intent.openActivity
import com.example.obs.player.ui.activity.login.LoginOrRegisterActivity
import com.example.obs.player.ui.dialog.base.LoginTipDialog
import com.example.obs.player.utils.languageString

/** Runs [action] when logged in; otherwise offers the login screen (by SMS code where [isSmsCodeLogin]). */
fun showLoginTips(isSmsCodeLogin: Boolean = false, action: () -> Unit) {
    if (UserConfig.isLogin()) return action()
    // With no foreground activity there is nowhere to show the dialog, so the call does nothing.
    val activity = currentActivity ?: return
    LoginTipDialog(activity).apply {
        show()
        binding.message.languageString("login.tips")
        binding.positive.setOnClickListener {
            dismiss()
            activity.openActivity<LoginOrRegisterActivity>("isSmsCodeLogin" to isSmsCodeLogin)
        }
    }
}
