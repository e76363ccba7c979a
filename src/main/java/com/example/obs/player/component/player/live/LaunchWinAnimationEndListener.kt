/*
 * An animation listener that hides the enterMyWin view as soon as its animation ends, and ignores
 * the start and repeat events.
 */
package com.example.obs.player.component.player.live

import android.view.animation.Animation

internal class LaunchWinAnimationEndListener(
    private val liveManager: LiveManager
) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation?) {
        liveManager.binding.enterMyWin.hide(true)
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationStart(animation: Animation?) {

    }
}
