/*
 * Scope error callback that shows the throwable's message in the fragment's error dialog; a null
 * message shows as "null".
 */
package com.example.obs.player.ui.fragment.login

import com.drake.net.scope.AndroidScope

class ShowErrorTip(private val fragment: LoginOrRegisterFragment) : (AndroidScope, Throwable) -> Unit {
    override fun invoke(scope: AndroidScope, error: Throwable) {
        fragment.showErrorTipDialog(error.message.toString())
    }

}
