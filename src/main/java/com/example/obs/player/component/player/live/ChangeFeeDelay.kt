/*
 * Waits 100 ms, then shows a type-5 tips banner whose isUp flag is set only when the bean's type
 * is 1.
 */
package com.example.obs.player.component.player.live

import com.example.obs.player.model.ChangeFeeBean
import com.example.obs.player.ui.widget.LiveTipsBannerControl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ChangeFeeDelay(private val bean: ChangeFeeBean) {
    suspend fun CoroutineScope.run() {
        delay(100)
        LiveTipsBannerControl(type = 5, isUp = bean.type == 1).show()
    }
}
