/*
 * Loads one notification page for the dialog's type and appends it to the refresh layout.
 */
package com.example.obs.player.ui.dialog.live

import com.drake.brv.PageRefreshLayout
import com.drake.net.Post
import com.example.obs.player.model.NotificationDetailModel
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadNotificationPage(
    dialog: LiveNoticeDetailDialog,
    layout: PageRefreshLayout
) {
    val url = "/plr/grcen/message/get/list/${dialog.type}/${layout.index}/30"
    val response = Post<NotificationDetailModel>(url).await()
    // Paging continues while the listed items are fewer than the reported total, and each page
    // holds 30.
    layout.addData(response.records, hasMore = { itemCount < response.total })
}
