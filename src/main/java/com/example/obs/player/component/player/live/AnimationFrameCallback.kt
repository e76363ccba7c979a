/*
 * Per-frame callback for a gift animation: it shows the image and container through the manager,
 * writes the gift's count into the count view, then has the manager scale the container.
 */
package com.example.obs.player.component.player.live

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.example.obs.player.model.danmu.GiftBean

class AnimationFrameCallback(
    private val manager: LiveManager,
    private val gift: GiftBean
) : (ImageView, TextView, TextView, LinearLayout) -> Unit {
    override fun invoke(img: ImageView, multi: TextView, count: TextView, ll: LinearLayout) {
        manager.setVisible(img, true)
        manager.setVisible(ll, true)
        count.text = gift.giftCount.toString()
        manager.onScale(ll)
    }
}
