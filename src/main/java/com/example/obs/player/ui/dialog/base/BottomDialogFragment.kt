/*
 * Positions a dialog fragment's window in onStart, once the window exists. In portrait the window
 * spans the full width at the bottom and wraps its content's height. In landscape it sits at the
 * end side, with a width and height subclasses can override (by default the dp_375 dimension and
 * full height).
 */
package com.example.obs.player.ui.dialog.base

import android.content.res.Configuration
import android.view.Gravity
import android.view.ViewGroup
import com.example.obs.player.R

/** A dialog fragment along the screen's bottom; in landscape at the end side, [getLandscapeDesignWidth] wide. */
open class BottomDialogFragment : BaseDialogFragment() {
    open fun getLandscapeDesignWidth(): Int = resources.getDimensionPixelSize(R.dimen.dp_375)

    open fun getLandscapeDesignHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onStart() {
        super.onStart()
        // With no dialog window there is nothing to size.
        val window = dialog?.window ?: return
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.setGravity(Gravity.END)
            window.setLayout(getLandscapeDesignWidth(), getLandscapeDesignHeight())
        } else {
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
