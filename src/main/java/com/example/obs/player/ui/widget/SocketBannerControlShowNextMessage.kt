/*
 * Displays the given banner on the main thread: binds it, shows the window, reports its id,
 * animates it in, then schedules mHide after its showTime. Messages of either reward type, or with
 * cmd 98005, are also saved through the notification DAO on the IO dispatcher, followed by the two
 * refresh tags.
 */
package com.example.obs.player.ui.widget

import android.view.View
import com.drake.channel.sendTag
import com.drake.net.utils.withMain
import com.example.obs.player.constant.userDatabase
import com.example.obs.player.enums.GlobalMessageTypeEnum
import com.example.obs.player.model.SocketBannerBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun SocketBannerControl.showNextMessage(nextMsg: SocketBannerBean): Boolean {
    return withMain {
        bannerBean = nextMsg
        binding.setData(bannerBean)
        easyWindow?.show()
        bannerBean?.let {
            if (it.globalEnum == GlobalMessageTypeEnum.CollectReward || it.globalEnum == GlobalMessageTypeEnum.Reward || it.cmd == 98005) {
                launch(Dispatchers.IO) {
                    val notificationEntity = nextMsg.copy()
                    userDatabase.notificationDao().insertEntity(notificationEntity)
                    sendTag("更新消息未读计数_事件")
                    sendTag("更新消息通知列表")
                }
            }
        }
        reportMessageId(bannerBean)
        binding.clRoot.visibility = View.VISIBLE
        binding.clRoot.startAnimation(mShowAnim)
        // An earlier hide timer still queued on this view goes (a tapped banner's went in hideLayout).
        binding.clRoot.removeCallbacks(mHide)
        // showTime counts seconds: "5" gives 5000 ms, and a non-numeric value falls back to 3000
        // ms.
        val delay = (nextMsg.showTime.toLongOrNull() ?: 3L) * 1000L
        binding.clRoot.postDelayed(mHide, delay)
    }
}
