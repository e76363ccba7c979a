/*
 * Passes the recharge shortcut on to the home fragment's recharge method.
 */
package com.example.obs.player.ui.fragment.main

class ShortcutRecharge(private val fragment: NewHomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.recharge()
    }
}
