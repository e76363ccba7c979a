package com.example.obs.player.ui.activity.message

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.channel.sendTag
import com.drake.net.NetConfig
import com.drake.net.Post
import com.drake.net.utils.scope
import com.drake.net.utils.scopeNetLife
import com.drake.serialize.intent.bundle
import com.example.obs.player.R
import com.example.obs.player.adapter.FixedItemLayout
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.constant.userDatabase
import com.example.obs.player.model.HomeNewsBean
import com.example.obs.player.model.NotificationDetailModel
import com.example.obs.player.model.SocketBannerBean
import com.example.obs.player.ui.dialog.GlobalMessageDialog

/**
 * The messages of one type (extra `type`, as HomeNewsBean.type): the server's, page by page, or for
 * type 5 the push messages kept in notification_cache, whose rewards are collected here.
 */
class NotificationDetailActivity : AppCompatActivity(R.layout.layout_notification_list) {
    val type: Int by bundle(0)
    val gson = com.example.obs.player.model.gson

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = HomeNewsBean(type = type).newsTitle
        findViewById<TextView>(R.id.tvTitle)!!.text = title
        val page = findViewById<PageRefreshLayout>(R.id.page)!!
        page.rv!!.linear().setup {
            addType<NotificationDetailModel.Record>(
                if (type == 3) FixedItemLayout(R.layout.item_notification_business_detail) else FixedItemLayout(R.layout.item_notification_event)
            )
            addType<SocketBannerBean>(FixedItemLayout(R.layout.item_socket_banner))
            onBind(CollectRewardOnBind(this@NotificationDetailActivity))
            R.id.itemNotice.onClick(OpenWebOnClick(this@NotificationDetailActivity, title))
            // a tap marks the message read
            R.id.item.onClick { getModel<SocketBannerBean>().clicked = true; CollectOnClick(this@NotificationDetailActivity)(this, it) }
            R.id.text4.onFastClick(ToggleTextOnFastClick(this@NotificationDetailActivity))
        }
        page.onRefresh {
            scopeNetLife {
                if (type == 5) {
                    addData(userDatabase.notificationDao().queryMessages(UserConfig.userName)) { false }
                } else {
                    val response = Post<NotificationDetailModel>("/plr/grcen/message/get/list/$type/$index/30").await()
                    addData(response.records) { itemCount < response.total }
                    // the server counts the page's messages as read now
                    sendTag("更新消息未读计数_事件")
                }
            }.catch {
                showError()
                NetConfig.errorHandler.onError(it)
            }
        }
        page.showLoading()
    }

    /** Collects the reward of a kept message and keeps the outcome (1 collected, 2 refused) with it. */
    fun collectReward(bean: SocketBannerBean) = GlobalMessageDialog.collectReward(bean) { success ->
        scope {
            bean.receiveStatus = if (success) 1 else 2
            bean.notifyChange()
            userDatabase.notificationDao().updateStatus(gson.toJson(bean), bean.msgId, true, bean.receiveStatus)
            sendTag("更新消息未读计数_事件")
            sendTag("更新消息通知列表")
        }
    }
}
