/*
 * Runs when invoked, taking a copy of the banner currently held by the SocketBannerControl. Reward
 * banners collect their reward and save the result to the notification database. Other banners
 * open a GlobalMessageDialog in the current activity. The control's layout is hidden last in every
 * case.
 */
package com.example.obs.player.ui.widget

import com.drake.channel.sendTag
import com.drake.engine.base.AppManager
import com.drake.net.utils.scope
import com.example.obs.player.constant.userDatabase
import com.example.obs.player.enums.GlobalMessageTypeEnum
import com.example.obs.player.ui.dialog.GlobalMessageDialog

/**
 *   SocketBannerControl 的 Banner 回调
 *
 *   @property control SocketBannerControl
 */
class BannerCallback  (val control: SocketBannerControl
) : ()-> Unit{

    override fun invoke() {
        control.bannerBean?.also {    banner ->
            val bean = banner.copy()
            // With no current activity nothing is shown, but the layout is still hidden below.
            AppManager.currentActivity()?.let { activity ->
                if (bean.globalEnum == GlobalMessageTypeEnum.CollectReward || (bean.globalEnum == GlobalMessageTypeEnum.Reward && bean.type == 2)) {
                    // 领取奖励，并按结果更新本地通知的领取状态
                    if (bean.cmd == 98005 || bean.type == 2) {
                        // Reached for Reward with type 2, or CollectReward with cmd 98005 or type
                        // 2; other CollectReward banners show nothing.
                        GlobalMessageDialog.collectReward(
                            bean
                        ) { success ->
                            scope {
                                // Success stores status 1, failure 2, on the copy only.
                                bean.receiveStatus = if (success) 1 else 2
                                userDatabase.notificationDao().updateStatus(control.gson.toJson(bean),bean.msgId,true,bean.receiveStatus)
                                sendTag("更新消息未读计数_事件")
                                sendTag("更新消息通知列表")
                            }
                        }
                    }
                } else {
                    GlobalMessageDialog.getInstance(bean)
                        ?.show(activity.supportFragmentManager, "GlobalMessageDialog")
                }
            }
        }
        // Runs even when bannerBean is null.
        control. hideLayout()
    }

}
