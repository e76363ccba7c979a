package com.example.obs.player.ui.widget

import com.drake.channel.sendTag

/**
 * Hides the banner (a tap ends it before its time), then broadcasts refresh tags for the unread count and notification list.
 */
internal fun SocketBannerControl.hideLayout() {
    // Its hide timer goes too, while the banner is still attached: once detached, the view cannot reach it.
    binding.clRoot.removeCallbacks(mHide)
    mHide.run()
    sendTag("更新消息未读计数_事件")
    sendTag("更新消息通知列表")
}
