// Stand-in for SVGAPlayer's SVGADrawable (com.opensource.svgaplayer, not served): draws none of the
// animation, only the layers its dynamic item draws itself (their first frame).
package com.opensource.svgaplayer

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class SVGADrawable @JvmOverloads constructor(
    val videoItem: SVGAVideoEntity,
    val dynamicItem: SVGADynamicEntity = SVGADynamicEntity()
) : Drawable() {
    override fun draw(canvas: Canvas) {
        dynamicItem.dynamicDrawerSized.values.forEach { it(canvas, 0, bounds.width(), bounds.height()) }
    }
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSPARENT
}
