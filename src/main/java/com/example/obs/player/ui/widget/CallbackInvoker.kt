/*
 * Wraps a lambda in a class whose invoke simply forwards to it.
 */
package com.example.obs.player.ui.widget

/**
 *   将回调包装为函数对象
 *
 *   @property callback () -> Unit
 */
class CallbackInvoker(
    val callback: () -> Unit
) : () -> Unit{
    override fun invoke() {
        callback.invoke()
    }

}
