/*
 * No-argument callback that switches the parent activity, when present, to item 1.
 */
package com.example.obs.player.ui.fragment.login

class SwitchToItemOne(private val fragment: LoginOrRegisterFragment) : () -> Unit {
    override fun invoke() {
        fragment.parentActivity?.switchItem(1)
    }
}
