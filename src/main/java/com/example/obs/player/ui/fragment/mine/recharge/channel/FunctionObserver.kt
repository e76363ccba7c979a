/*
 * Adapts a Kotlin function to a lifecycle Observer that passes each value on, null included. Two
 * adapters are equal, with equal hash codes, when they wrap the same function.
 */
package com.example.obs.player.ui.fragment.mine.recharge.channel

import androidx.lifecycle.Observer

internal class FunctionObserver<T> internal constructor(private val function: (T?) -> Unit) :
        Observer<T?> {
    override fun onChanged(value: T?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is FunctionObserver<*>) function == other.function else false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

}
