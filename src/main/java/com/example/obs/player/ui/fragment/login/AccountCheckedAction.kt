/*
 * No-argument callback: in verify-login mode it registers with a generated random password inside
 * a non-cancelable dialog scope; otherwise it switches the parent activity to item 0.
 */
package com.example.obs.player.ui.fragment.login

import com.drake.net.utils.scopeDialog

class AccountCheckedAction(private val fragment: LoginOrRegisterFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.currentModel.isVerifyLogin()) {
            fragment.scopeDialog(cancelable = false) {
                fragment.currentModel.autoGeneratePassword = true
                fragment.currentModel.generateRandomPassword()
                fragment.tryRegister()
            }
        } else {
            fragment.parentActivity?.switchItem(0)
        }
    }
}
