package com.example.obs.player.model

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import com.drake.engine.base.App
import com.example.obs.player.R
import com.example.obs.player.enums.GlobalMessageTypeEnum
import com.example.obs.player.interfaces.LiveRoomJumpInterface

/** A push message from the IM socket (one JSON text frame), shown in the banner and kept in notification_cache. */
data class SocketBannerBean(
    val msgId: String = "",
    val messageId: String = "",
    val cmd: Int = 0,
    val type: Int = 0,
    val globalEnum: GlobalMessageTypeEnum? = null,
    val title: String = "",
    val content: String = "",
    val buttonText: String = "",
    /** Seconds on screen; not a number: 3. */
    val showTime: String = "",
    var clicked: Boolean = false,
    /** 0 not collected, 1 collected, 2 failed. */
    var receiveStatus: Int = 0,
    /** The reward to collect. */
    val awardId: String = "",
    /** What collecting gave, once collected. */
    var collectRewardModel: CollectRewardModel? = null,
    /** Where the message's button leads (Context.jumpToLiveRoom). */
    val gameType: Int = 0,
    val gameId: String = "",
    val gameName: String = "",
    val platformId: Long = 0,
    val jumpUrl: String = "",
    val jumpType: Int = 0,
) : BaseObservable(), LiveRoomJumpInterface {
    val isReward get() = globalEnum != null || cmd == 98005
    val contentStr get() = content
    val btnVisibilityGONE get() = buttonText.isEmpty()
    val collectRewardBannerBg get() = if (isReward) R.drawable.bg_radius_10dp else R.drawable.bg_corner_translucent
    val btnBg: Drawable? get() = ContextCompat.getDrawable(App.get(), R.drawable.bg_radius_8dp)

    override fun gameTypeFun() = gameType
    override fun gameIdFun() = gameId
    override fun gameNameFun() = gameName
    override fun platformIdFun() = platformId
    override fun jumpUrlFun() = jumpUrl
    override fun jumpTypeFun() = jumpType
}
