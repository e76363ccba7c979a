/*
 * Passes the withdraw shortcut on to the home fragment's withdraw method.
 */
package com.example.obs.player.ui.fragment.main

class ShortcutWithdraw(private val fragment: NewHomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.withdraw()
    }
}
