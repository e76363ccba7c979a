package com.example.obs.player.ui.fragment.mine.recharge.channel

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a nullable-value lambda to an Observer for LiveData.
 */
internal class FunctionObserver<T> internal constructor(private val function: (T?) -> Unit) :
        Observer<T?>, FunctionAdapter {
    override fun onChanged(value: T?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two adapters around the same function compare equal, so either can identify the observer.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
    }

    /**
     * Hashes the wrapped function so hashing agrees with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

}
