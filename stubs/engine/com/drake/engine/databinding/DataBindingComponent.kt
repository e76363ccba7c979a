// Stand-in for Engine's binding adapters (com.drake.engine.databinding), as the binding classes call them.
package com.drake.engine.databinding

import android.os.SystemClock
import android.view.View
import android.widget.TextView

object DataBindingComponent {
    /** Clicks closer than 500 ms to the last one taken are ignored. */
    @JvmStatic
    fun setThrottleClickListener(v: View, listener: View.OnClickListener?) {
        var last = 0L
        v.setOnClickListener(listener?.let {
            View.OnClickListener { view ->
                val now = SystemClock.elapsedRealtime()
                if (now - last >= 500) {
                    last = now
                    it.onClick(view)
                }
            }
        })
    }

    @JvmStatic
    fun setTextOfNumber(v: TextView, number: Int) {
        v.text = number.toString()
    }

    @JvmStatic
    fun setVisibleOrGone(v: View, visible: Boolean) {
        v.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

object BindingAdapters {
    @JvmStatic
    fun setBackground(v: View, res: Int) = v.setBackgroundResource(res)
}
