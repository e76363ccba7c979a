package com.example.obs.player.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/** The live tab's rows of quick conditions: a horizontal scroll view. */
class DampingHorizontalScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs)
