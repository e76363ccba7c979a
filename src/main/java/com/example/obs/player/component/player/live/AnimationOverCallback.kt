/*
 * End-of-animation callback for a gift: it hides the image and its container through the manager
 * and leaves both text views' contents unchanged.
 */
package com.example.obs.player.component.player.live

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class AnimationOverCallback(
    private val manager: LiveManager
) : (ImageView, TextView, TextView, LinearLayout) -> Unit {
    override fun invoke(img: ImageView, multi: TextView, count: TextView, ll: LinearLayout) {
        manager.setVisible(img, false)
        manager.setVisible(ll, false)
    }
}
