/*
 * Opens a LiveNoticeWebViewDialog for the clicked record, with its url and content and the title
 * given at construction.
 */
package com.example.obs.player.ui.dialog.live

import com.drake.brv.BindingAdapter
import com.example.obs.player.model.NotificationDetailModel

class NoticeItemClick(
    private val dialog: LiveNoticeDetailDialog,
    private val title: String
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        // Clicks do nothing while the dialog's type is 3.
        if (3 != dialog.type) {
            val record = holder.getModel<NotificationDetailModel.Record>()
            // A null activity means the fragment is not attached, so no dialog is shown.
            if (dialog.activity != null) {
                LiveNoticeWebViewDialog.newInstance(record.url, title, record.content)
                    .show(dialog.childFragmentManager, null)
            }
        }
    }
}
