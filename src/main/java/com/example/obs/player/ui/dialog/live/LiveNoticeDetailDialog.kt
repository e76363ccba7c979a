/*
 * Lists one type of notice in a pull-to-refresh page. On each refresh, type 5 reads the member's
 * stored messages from the local database, while other types load from the server through
 * loadNotificationPage. Binding, clicks and the choice of layout are handed to helper objects that
 * receive this dialog. collectReward passes a message to GlobalMessageDialog, with a callback tied
 * to this dialog. Loading starts once, when the view is created.
 */
package com.example.obs.player.ui.dialog.live

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.NetConfig
import com.drake.net.utils.scopeNetLife
import com.drake.serialize.intent.withArguments
import com.example.obs.player.R
import com.example.obs.player.adapter.FixedItemLayout
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.constant.userDatabase
import com.example.obs.player.model.HomeNewsBean
import com.example.obs.player.model.NotificationDetailModel
import com.example.obs.player.model.SocketBannerBean
import com.example.obs.player.ui.dialog.GlobalMessageDialog

/**
 * The live room's notices of one type (argument `type`, as HomeNewsBean.type): the server's, page by
 * page, or for type 5 the push messages kept in notification_cache, whose rewards are collected here.
 */
class LiveNoticeDetailDialog : DialogFragment(R.layout.layout_notification_list) {
    /**
     * Read from the arguments on each access, so it throws if the dialog was created without
     * arguments, as newInstance sets them.
     */
    val type get() = requireArguments().getInt("type")
    val gson = com.example.obs.player.model.gson

    /** Told when a reward here has been collected. */
    var callback: ((Boolean) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The title comes from a HomeNewsBean built from the type alone.
        val title = HomeNewsBean(type = type).newsTitle
        view.findViewById<TextView>(R.id.tvTitle)!!.text = title
        val page = view.findViewById<PageRefreshLayout>(R.id.page)!!
        page.rv!!.linear().divider(VerticalDividerSetup).setup {
            addType<NotificationDetailModel.Record>(RecordLayoutPicker)
            addType<SocketBannerBean>(FixedItemLayout(R.layout.item_socket_banner))
            onBind(NoticeBinder(this@LiveNoticeDetailDialog))
            R.id.itemNotice.onClick(NoticeItemClick(this@LiveNoticeDetailDialog, title))
            // a tap marks the message read
            R.id.item.onClick { getModel<SocketBannerBean>().clicked = true; UpdateStatusClick(this@LiveNoticeDetailDialog)(this, it) }
            R.id.text4.onFastClick(FastClickToggle)
        }
        // Any failure during a refresh shows the page's error state and also passes the error to
        // the app-wide network error handler.
        page.onRefresh {
            viewLifecycleOwner.scopeNetLife {
                // For type 5 the whole stored list is added at once, and the lambda returning
                // false reports that no further page exists, so load-more stops.
                if (type == 5) addData(userDatabase.notificationDao().queryMessages(UserConfig.userName)) { false }
                else loadNotificationPage(this@LiveNoticeDetailDialog, this@onRefresh)
            }.catch {
                showError()
                NetConfig.errorHandler.onError(it)
            }
        }
        // In this page layout, showing the loading state starts the first refresh.
        page.showLoading()
    }

    fun collectReward(model: SocketBannerBean) = GlobalMessageDialog.collectReward(model, CollectRewardCallback(model, this))

    companion object {
        // The type is stored in the arguments, so it survives the fragment being recreated.
        fun newInstance(type: Int) = LiveNoticeDetailDialog().withArguments("type" to type)
    }
}
