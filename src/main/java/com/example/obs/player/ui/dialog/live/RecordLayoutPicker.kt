/*
 * Chooses a row layout for each notification record from its type alone, ignoring the index.
 */
package com.example.obs.player.ui.dialog.live

import com.example.obs.player.R
import com.example.obs.player.model.NotificationDetailModel

/**
 * 列表项布局选择器
 * 根据数据类型动态选择不同的布局样式
 */
internal object RecordLayoutPicker : (NotificationDetailModel.Record, Int) -> Int {
    override fun invoke(record: NotificationDetailModel.Record, index: Int): Int {
        // Only a type of exactly 3 gets the business layout, so type 2 or type 4 falls through to
        // the event layout.
        return if (record.type == 3) {
            // 类型3：使用业务详情布局
            R.layout.item_notification_business_detail
        } else {
            // 其他类型：使用通用事件通知布局
            R.layout.item_notification_event
        }
    }
}
