package com.example.obs.player.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.view.children
import kotlin.math.abs

/** The live room over its stream (the first child): a sideways fling clears the rest off the screen, or brings it back. */
class ClearScreenLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** Told whether the screen is now cleared. */
    var onClearChanged: ((Boolean) -> Unit)? = null
    private val flings = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (abs(velocityX) <= abs(velocityY)) return false
            if (velocityX > 0) clear(width) else cancelClear(width)
            return true
        }
    })

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        flings.onTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }

    fun clear(width: Int) = slide(width.toFloat(), true)

    fun cancelClear(width: Int) = slide(0f, false)

    private fun slide(to: Float, cleared: Boolean) {
        children.drop(1).forEach { it.animate().translationX(to).start() }
        onClearChanged?.invoke(cleared)
    }
}
