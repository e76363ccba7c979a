package com.example.obs.player.ui.dialog

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer adapter that forwards each change to the wrapped function.
 */
internal class TipLovenseTurntableDialogObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return when {
            // Two adapters are equal when they wrap the same function, even as separate wrapper
            // instances.
            other is Observer<*> && other is FunctionAdapter -> functionDelegate == other.functionDelegate
            else -> false
        }
    }

    /**
     * Hashes the wrapped function, matching equals.
     */
    override fun hashCode() = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
