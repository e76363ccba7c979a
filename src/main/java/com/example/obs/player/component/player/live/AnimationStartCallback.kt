/*
 * Start-of-animation callback for a gift: it makes the image and container visible through the
 * manager and loads the gift's image into the image view with GlideUtils. The count is not set
 * here.
 */
package com.example.obs.player.component.player.live

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.example.obs.player.model.danmu.GiftBean
import com.example.obs.player.utils.GlideUtils

class AnimationStartCallback(
    private val manager: LiveManager,
    private val gift: GiftBean
) : (ImageView, TextView, TextView, LinearLayout) -> Unit {
    override fun invoke(img: ImageView, multi: TextView, count: TextView, ll: LinearLayout) {
        manager.setVisible(img, true)
        manager.setVisible(ll, true)
        GlideUtils.load(gift.giftImg, img)
    }
}
