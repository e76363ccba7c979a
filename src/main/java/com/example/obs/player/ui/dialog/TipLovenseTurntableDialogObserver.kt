/*
 * Wraps a function as a lifecycle Observer, passing each value through, with equality and hashing
 * taken from that function.
 */
package com.example.obs.player.ui.dialog

import androidx.lifecycle.Observer

/**
 * Observer adapter that forwards each change to the wrapped function.
 */
internal class TipLovenseTurntableDialogObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return when {
            // Equal only when both wrap an equal function, matching hashCode, so two adapters
            // around one function compare equal.
            other is TipLovenseTurntableDialogObserver -> function == other.function
            else -> false
        }
    }

    override fun hashCode() = function.hashCode()
}
