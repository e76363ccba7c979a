package com.example.obs.player.ui.dialog.live

import com.drake.brv.BindingAdapter
import com.example.obs.player.model.NotificationDetailModel

class NoticeItemClick(
    private val dialog: LiveNoticeDetailDialog,
    private val title: String
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(param1: BindingAdapter.BindingViewHolder, param2: Int) {
        // Items in a type 3 dialog open nothing when clicked.
        if (3 != dialog.type) {
            val record = param1.getModel<NotificationDetailModel.Record>()
            // Skipped when the dialog has no host activity, because childFragmentManager needs
            // one.
            if (dialog.activity != null) {
                val dialog1 =
                    LiveNoticeWebViewDialog.newInstance(record.url, title, record.content)
                dialog1.show(dialog.childFragmentManager, null)
            }
        }
    }
}
