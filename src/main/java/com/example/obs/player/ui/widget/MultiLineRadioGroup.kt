package com.example.obs.player.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup

/** The ranking's period choice: one checked radio button at a time. */
class MultiLineRadioGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RadioGroup(context, attrs)
