/*
 * Plays the wheel animation once after 200 ms, only if the turntable is on and the wheel is
 * visible.
 */
package com.example.obs.player.component.player.live

import androidx.core.view.isVisible
import kotlinx.coroutines.delay

suspend fun LiveManager.startWheelAfterDelay() {
    delay(200)
    roomInfoNew?.takeIf { it.isStartTurntable() && binding.ivWheel.isVisible }?.let {
        binding.ivWheel.loops = 1
        binding.ivWheel.startAnimation()
    }
}
