package com.example.obs.player.utils

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

object GlideUtils {
    fun load(url: String, view: ImageView) {
        Glide.with(view).load(url).into(view)
    }

    /** Shows [placeholder] in [view] until the picture at [url] has loaded (for good, where it can't). */
    fun loadWithPlaceholder(url: String, view: ImageView, @DrawableRes placeholder: Int) {
        Glide.with(view).load(url).placeholder(placeholder).into(view)
    }
}
