/*
 * Stores a clicked banner's state in the local notification table. The bean is saved as Gson JSON
 * with its msgId, clicked and receiveStatus, and then two tags are broadcast.
 */
package com.example.obs.player.ui.dialog.live

import com.drake.brv.BindingAdapter
import com.drake.channel.sendTag
import com.drake.net.utils.scope
import com.example.obs.player.constant.userDatabase
import com.example.obs.player.model.SocketBannerBean

class UpdateStatusClick(private val dialog: LiveNoticeDetailDialog) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        scope {
            val bean = holder.getModel<SocketBannerBean>()
            userDatabase.notificationDao().updateStatus(
                dialog.gson.toJson(bean),
                bean.msgId,
                bean.clicked,
                bean.receiveStatus
            ).let {
                // Both tags go out only after updateStatus returns, and its result is not used.
                sendTag("更新消息未读计数_事件")
                sendTag("更新消息通知列表")
            }

        }
    }
}
