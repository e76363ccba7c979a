package com.example.obs.player.component.databinding

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.example.obs.player.R
import com.example.obs.player.model.PageFunctionModel
import com.example.obs.player.model.SocketBannerBean
import com.example.obs.player.utils.languageString

/** The app's own binding adapters. */
object ProjectDataBindingComponent {
    /** The banner's icon: a coin for reward messages. */
    @JvmStatic
    fun setSrc(view: ImageView, bean: SocketBannerBean?) =
        view.setImageResource(if (bean?.isReward == true) R.drawable.icon_reward_gold_coin_big else R.drawable.ic_live_notice)

    /** The text of [key] in the current language pack (every binding passes null for the last argument). */
    @JvmStatic
    fun setLanguageText(view: TextView, key: String, @Suppress("UNUSED_PARAMETER") args: Any?) {
        view.text = languageString(key)
    }

    /** A shortcut's (or the home background's) image: by URL, else its colour, else its own resource. */
    @JvmStatic
    fun setHomeShortcutSrc(view: ImageView, model: PageFunctionModel) {
        val color = model.backgroundColor?.let { runCatching { Color.parseColor(it) }.getOrNull() }
        when {
            !model.backgroundUrl.isNullOrEmpty() -> Glide.with(view).load(model.backgroundUrl).into(view)
            color != null -> view.setImageDrawable(ColorDrawable(color))
            else -> view.setImageResource(model.backgroundRes)
        }
    }

    /** The hint of an input, [key] in the current language pack. */
    @JvmStatic
    fun setLanguageHint(view: TextView, key: String) {
        view.hint = languageString(key)
    }
}
