package com.example.obs.player.ui.dialog.game

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/*---- 自定义 Observer ----*/
internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
        function(t)
    }

    /**
     * Equal when wrapping the same function, so a fresh wrapper matches an already registered one.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
