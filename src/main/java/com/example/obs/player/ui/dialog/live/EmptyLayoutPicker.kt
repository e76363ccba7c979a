/*
 * Picks the no-more-data row layout for every string item, ignoring both the item and the index.
 */
package com.example.obs.player.ui.dialog.live

import com.example.obs.player.R

/**
 * 字符串类型列表项的布局选择器
 * 显示"没有更多数据"的布局
 */
internal object EmptyLayoutPicker : (String, Int) -> Int {
    override fun invoke(item: String, index: Int): Int {
        return R.layout.item_notice_no_more_data
    }

}
