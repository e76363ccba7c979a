package com.example.obs.player.ui.widget.qmui.helper

import android.content.Context

object QMUIDisplayHelper {
    /** The screen's width in pixels (0 without a context). */
    @JvmStatic
    fun getScreenWidth(context: Context?) = context?.resources?.displayMetrics?.widthPixels ?: 0
}
