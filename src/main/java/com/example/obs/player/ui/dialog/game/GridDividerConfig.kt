package com.example.obs.player.ui.dialog.game

import com.drake.brv.DefaultDecoration

import com.drake.brv.annotaion.DividerOrientation

/*---- 宫格分割线配置 ----*/
internal val GridDividerConfig: DefaultDecoration.() -> Unit = {
    setDivider(5, true)
    orientation = DividerOrientation.GRID //设置Divider的方式
    includeVisible = true
}
