// Stand-in for SVGAPlayer's SVGAImageView (com.opensource.svgaplayer, not served): an ImageView that shows
// nothing of the animation. Playing [loops] times (the layout's loopCount) ends with onFinished after
// LOOP_MS a loop; loops 0 repeats until stopped; stopping a running animation also ends it with onFinished.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.ImageView

open class SVGAImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ImageView(context, attrs, defStyleAttr) {

    enum class FillMode { Backward, Forward, Clear }

    var loops = 0
    var fillMode = FillMode.Forward
    var isAnimating = false
        private set
    private var callback: SVGACallback? = null
    private val main = Handler(Looper.getMainLooper())

    init {
        for (i in 0 until (attrs?.attributeCount ?: 0)) {
            if (attrs!!.getAttributeName(i) == "loopCount") loops = attrs.getAttributeIntValue(i, 0)
        }
    }

    fun setCallback(callback: SVGACallback?) { this.callback = callback }

    fun setVideoItem(videoItem: SVGAVideoEntity?) = setImageDrawable(videoItem?.let { SVGADrawable(it) })

    fun startAnimation() {
        isAnimating = true
        main.removeCallbacksAndMessages(null)
        if (loops > 0) main.postDelayed({ if (isAnimating) end() }, LOOP_MS * loops)
    }

    fun stepToFrame(frame: Int, andPlay: Boolean) {
        if (andPlay) startAnimation()
    }

    fun stopAnimation() = stopAnimation(false)

    /** [clear] also removes what the view shows. */
    fun stopAnimation(clear: Boolean) {
        if (isAnimating) end()
        if (clear) setImageDrawable(null)
    }

    private fun end() {
        isAnimating = false
        main.removeCallbacksAndMessages(null)
        if (fillMode == FillMode.Clear) setImageDrawable(null)
        callback?.onFinished()
    }

    companion object {
        /** How long a loop of an animation plays. */
        const val LOOP_MS = 3000L
    }
}
