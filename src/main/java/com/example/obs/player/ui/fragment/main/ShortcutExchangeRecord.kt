/*
 * Opens ExchangeRecordActivity from the home fragment when invoked.
 */
package com.example.obs.player.ui.fragment.main

import android.content.Intent

import com.example.obs.player.ui.activity.mine.exchange.ExchangeRecordActivity

class ShortcutExchangeRecord(private val fragment: NewHomeFragment) : () -> Unit {
    override fun invoke() {
        // The context is read at call time rather than at construction, so a detached fragment
        // takes the bare-intent branch.
        val context = fragment.context
        // Without a context, fall back to an empty intent
        val intent = if (context != null) {
            Intent(context, ExchangeRecordActivity::class.java)
        } else {
            Intent()
        }
        fragment.startActivity(intent)
    }
}
