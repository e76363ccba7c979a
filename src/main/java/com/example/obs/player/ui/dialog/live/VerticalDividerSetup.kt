/*
 * Styles a list decoration with a fixed divider drawable and turns on includeVisible.
 */
package com.example.obs.player.ui.dialog.live

import com.drake.brv.DefaultDecoration
import com.example.obs.player.R

/**
 * 垂直列表分隔线配置
 */
internal object VerticalDividerSetup : (DefaultDecoration) -> Unit {
    override fun invoke(divider: DefaultDecoration) {
        divider.setDrawable(R.drawable.divider_vertical_8)
        divider.includeVisible = true
    }

}
