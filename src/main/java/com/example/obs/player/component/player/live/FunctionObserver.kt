/*
 * Wraps a lambda as a LiveData Observer that passes each value to it; equality and hash come from
 * the lambda, so two wrappers of one function match when removed.
 */
package com.example.obs.player.component.player.live

import androidx.lifecycle.Observer

internal class FunctionObserver<T, F>(
    private val function: (T?) -> F
) : Observer<T?> {

    override fun onChanged(value: T?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is FunctionObserver<*, *>) {
            function == other.function
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
