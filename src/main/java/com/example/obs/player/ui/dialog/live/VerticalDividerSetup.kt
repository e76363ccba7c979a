package com.example.obs.player.ui.dialog.live

import com.drake.brv.h_2
import com.example.obs.player.R

/**
 * 垂直列表分隔线配置
 */
internal object VerticalDividerSetup : (h_2) -> Unit {
    /**
     * Holds no state, so one instance can be shared by every list it configures.
     */
    override fun invoke(divider: h_2) {
        divider.v(R.drawable.divider_vertical_8)
        divider.z(true)
    }

}
