package com.example.obs.player.ui.activity

import android.app.Activity
import android.widget.TextView

/** A screen that shows [title] only. */
internal fun Activity.showTitle(title: CharSequence) = setContentView(TextView(this).apply {
    setPadding(48, 48, 48, 48)
    text = title
})
