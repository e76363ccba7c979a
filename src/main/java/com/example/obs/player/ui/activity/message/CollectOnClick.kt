/*
 * Click handler for a notification item: in a coroutine it saves the bound SocketBannerBean to the
 * notification table, then sends two channel tags so the unread count and the list refresh.
 */
package com.example.obs.player.ui.activity.message

import com.drake.brv.BindingAdapter
import com.drake.channel.sendTag
import com.drake.net.utils.scope
import com.example.obs.player.constant.userDatabase
import com.example.obs.player.model.SocketBannerBean

class CollectOnClick(private val activity: NotificationDetailActivity) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        scope {  // 协程作用域，支持异步操作
            val bean = holder.getModel<SocketBannerBean>()
            // The bean goes in as gson JSON beside msgId, clicked and receiveStatus; the tags
            // below are sent only after this call returns.
            userDatabase
                .notificationDao()
                .updateStatus(
                    activity.gson.toJson(bean),
                    bean.msgId,
                    bean.clicked,
                    bean.receiveStatus
                )

            // 更新未读消息数量事件
            sendTag("更新消息未读计数_事件")

            // 更新消息列表
            sendTag("更新消息通知列表")
        }
    }
}
