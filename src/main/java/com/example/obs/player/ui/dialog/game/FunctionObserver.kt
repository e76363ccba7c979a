package com.example.obs.player.ui.dialog.game

import androidx.lifecycle.u0_2
import kotlin.jvm.internal.d0_2
import kotlin.v_2

/*---- 自定义 Observer ----*/
internal class FunctionObserver(private val function: (Any?) -> Unit) : u0_2<Any?>, d0_2 {

    override val functionDelegate: v_2<*>
        get() = function

    override fun onChanged(t: Any?) {
        function(t)
    }

    /**
     * Equal when wrapping the same function, so a fresh wrapper matches an already registered one.
     */
    override fun equals(other: Any?): Boolean =
        other is u0_2<*> && other is d0_2 && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
