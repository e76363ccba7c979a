package com.example.obs.player.ui.dialog.game

import com.drake.brv.h_2

import f2.b_2

/*---- 宫格分割线配置 ----*/
internal val GridDividerConfig: h_2.() -> Unit = {
    r(5, true)
    C(b_2.GRID) //设置Divider的方式
    z(true)
}
