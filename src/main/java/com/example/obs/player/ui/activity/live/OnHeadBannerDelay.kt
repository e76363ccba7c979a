/*
 * Suspends for 100 ms, then shows a tips banner of type 2, so callers need a coroutine.
 */
package com.example.obs.player.ui.activity.live

import com.example.obs.player.ui.widget.LiveTipsBannerControl
import kotlinx.coroutines.delay

class OnHeadBannerDelay {
    suspend operator fun invoke() {
        delay(100)
        LiveTipsBannerControl(type = 2).show()
    }
}
