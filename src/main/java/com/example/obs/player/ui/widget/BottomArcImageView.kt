/*
 * Clips the image to a shape with a straight top and straight sides and a bottom edge curving
 * downward, then draws it normally inside that clip.
 */
package com.example.obs.player.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image whose bottom edge bends down into an arc. */
class BottomArcImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val arc = height / 6f
        path.reset()
        path.moveTo(0f, 0f)
        path.lineTo(w, 0f)
        path.lineTo(w, height - arc)
        // The control point is arc below the bottom, so the curve's middle reaches height. Height
        // 600 gives arc 100: the sides end at 500 and the curve bottoms out at 600.
        path.quadTo(w / 2, height + arc, 0f, height - arc)
        path.close()
        canvas.save()
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restore()
    }
}
