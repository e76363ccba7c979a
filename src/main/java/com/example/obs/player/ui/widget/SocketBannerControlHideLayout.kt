package com.example.obs.player.ui.widget

import com.drake.channel.sendTag

/**
 * Hides the banner, then broadcasts refresh tags for the unread count and notification list.
 */
internal fun SocketBannerControl.hideLayout() {
    mHide.run()
    sendTag("更新消息未读计数_事件")
    sendTag("更新消息通知列表")
}
