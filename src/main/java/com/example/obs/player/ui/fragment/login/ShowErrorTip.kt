package com.example.obs.player.ui.fragment.login

import com.drake.net.scope.AndroidScope

class ShowErrorTip(private val fragment: LoginOrRegisterFragment) : (AndroidScope, Throwable) -> Unit {
    override fun invoke(scope: AndroidScope, it: Throwable) {
        // A null message reaches the dialog as the text "null".
        fragment.showErrorTipDialog(it.message.toString())
    }

}
