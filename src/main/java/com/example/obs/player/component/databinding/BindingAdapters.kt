package com.example.obs.player.component.databinding

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Image binding adapters of the item and page bindings. */
object BindingAdapters {
    /** The picture at [url], [placeholder] until it comes; [circle] crops it round, [skipCache] keeps it out of memory. */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeholder: Drawable?, circle: Boolean, skipCache: Boolean) {
        val request = Glide.with(view).load(url).placeholder(placeholder).skipMemoryCache(skipCache)
        (if (circle) request.circleCrop() else request).into(view)
    }

    @JvmStatic
    fun setSrc(view: ImageView, res: Int) = view.setImageResource(res)
}
