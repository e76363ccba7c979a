// Stand-in for BRV's DefaultDecoration (com.drake.brv, not served): divider space and drawing between
// items of a list or grid, with a color or drawable, margins and edge options.
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.drake.brv.annotaion.DividerOrientation
import kotlin.math.max
import kotlin.math.roundToInt

open class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    var orientation = DividerOrientation.HORIZONTAL
    /** Space before the first item / after the last one. */
    var startVisible = false
    var endVisible = false
    /** In a grid: space around the outer edges too. */
    var includeVisible = false
    private var size = 0
    private var drawable: Drawable? = null
    private val paint = Paint().apply { color = Color.TRANSPARENT }
    private var marginStart = 0
    private var marginEnd = 0
    private var types: Set<Int>? = null

    fun setDivider(width: Int = 1, dp: Boolean = false) { size = px(width, dp) }

    fun setDrawable(@DrawableRes drawableRes: Int) { drawable = ContextCompat.getDrawable(context, drawableRes) }

    fun setColor(@ColorInt color: Int) { paint.color = color }

    fun setColor(color: String) = setColor(Color.parseColor(color))

    fun setMargin(start: Int = 0, end: Int = 0, dp: Boolean = false) {
        marginStart = px(start, dp)
        marginEnd = px(end, dp)
    }

    /** Only items of these layouts get a divider. */
    fun addType(@androidx.annotation.LayoutRes vararg layouts: Int) { types = layouts.toSet() }

    private fun px(value: Int, dp: Boolean) = if (dp) (value * context.resources.displayMetrics.density).roundToInt() else value

    private val width get() = if (size > 0) size else drawable?.let { max(it.intrinsicWidth, it.intrinsicHeight) }?.takeIf { it > 0 } ?: 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: return
        if (position == RecyclerView.NO_POSITION) return
        if (types?.contains(parent.adapter?.getItemViewType(position)) == false) return
        val w = width
        val last = position == count - 1
        when (orientation) {
            DividerOrientation.HORIZONTAL -> {
                if (position == 0 && startVisible) outRect.top = w
                if (!last || endVisible) outRect.bottom = w
            }
            DividerOrientation.VERTICAL -> {
                if (position == 0 && startVisible) outRect.left = w
                if (!last || endVisible) outRect.right = w
            }
            DividerOrientation.GRID -> {
                val lm = parent.layoutManager
                val span = (lm as? GridLayoutManager)?.spanCount ?: (lm as? StaggeredGridLayoutManager)?.spanCount ?: 1
                // Here the column is simply the position modulo the span count, so an item that
                // spans several columns, or a staggered item placed out of order, gets the offsets
                // of the wrong column; BRV instead takes each item's span index from the layout
                // manager. Example: span 3, w 9, includeVisible off, position 4 gives column 1,
                // left 1*9/3 = 3, right 9 - 2*9/3 = 3.
                val column = position % span
                if (includeVisible) {
                    outRect.left = w - column * w / span
                    outRect.right = (column + 1) * w / span
                    if (position < span) outRect.top = w
                    outRect.bottom = w
                } else {
                    outRect.left = column * w / span
                    outRect.right = w - (column + 1) * w / span
                    if (position >= span) outRect.top = w
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val lm = parent.layoutManager ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val l = child.left; val t = child.top; val r = child.right; val b = child.bottom
            val dl = lm.getDecoratedLeft(child); val dt = lm.getDecoratedTop(child)
            val dr = lm.getDecoratedRight(child); val db = lm.getDecoratedBottom(child)
            draw(canvas, l + marginStart, dt, r - marginEnd, t)
            draw(canvas, l + marginStart, b, r - marginEnd, db)
            draw(canvas, dl, dt, l, db)
            draw(canvas, r, dt, dr, db)
        }
    }

    private fun draw(canvas: Canvas, l: Int, t: Int, r: Int, b: Int) {
        if (l >= r || t >= b) return
        drawable?.let { it.setBounds(l, t, r, b); it.draw(canvas) } ?: canvas.drawRect(l.toFloat(), t.toFloat(), r.toFloat(), b.toFloat(), paint)
    }
}
