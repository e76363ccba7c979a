/*
 * Both sizes are read from the context's display metrics on each call and are never cached.
 */
package com.example.obs.player.ui.widget.qmui.helper

import android.content.Context

/** The screen's size in pixels. */
object DisplayHelper {
    @JvmStatic
    fun getScreenWidthPix(context: Context) = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeightPix(context: Context) = context.resources.displayMetrics.heightPixels
}
