/*
 * After 100 ms, shows an area tips banner for the current live's area, then records that area in
 * alreadyAreaTipsList.
 */
package com.example.obs.player.vm

import com.example.obs.player.ui.widget.LiveTipsBannerControl
import kotlinx.coroutines.delay

suspend fun showAreaTips() {
    delay(100)

    // With no current live, the banner gets an empty area and nothing is recorded.
    val area = LiveSwiperProvider.current?.area ?: ""
    LiveTipsBannerControl(
        false,
        1,
        area
    ).show()

    LiveSwiperProvider.current?.area?.let { LiveSwiperProvider.alreadyAreaTipsList.add(it) }
}
