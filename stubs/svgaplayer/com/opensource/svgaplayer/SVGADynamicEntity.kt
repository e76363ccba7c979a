// Stand-in for SVGAPlayer's SVGADynamicEntity (com.opensource.svgaplayer, not served): images and drawers
// that replace the animation's layers by key.
package com.opensource.svgaplayer

import android.graphics.Bitmap
import android.graphics.Canvas

class SVGADynamicEntity {
    val dynamicImage = HashMap<String, Bitmap>()
    val dynamicDrawerSized = HashMap<String, (canvas: Canvas, frameIndex: Int, width: Int, height: Int) -> Boolean>()

    fun setDynamicImage(bitmap: Bitmap, forKey: String) { dynamicImage[forKey] = bitmap }

    fun setDynamicDrawerSized(drawer: (canvas: Canvas, frameIndex: Int, width: Int, height: Int) -> Boolean, forKey: String) {
        dynamicDrawerSized[forKey] = drawer
    }
}
