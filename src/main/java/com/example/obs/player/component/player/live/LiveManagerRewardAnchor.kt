/*
 * Finishes a paid reward for the room. It requests the live course and sets manager flags by
 * reward kind. It shows a success banner for three seconds, then an auto-pay or expiry hint.
 * Finally it re-enters the room, restarts the quality countdown and danmaku, and closes the
 * payment UI.
 */
package com.example.obs.player.component.player.live

import android.graphics.Color
import androidx.core.view.isInvisible
import com.drake.net.utils.scope
import com.example.obs.player.component.data.liveCourseAsync
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.model.IntoRoomRefactor
import com.example.obs.player.model.resource
import com.example.obs.player.model.switchTextWithAnim
import com.example.obs.player.ui.activity.live.PlayerVideoSlideActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** 打赏主播 */
suspend fun CoroutineScope.rewardAnchor(
    manager: LiveManager,
    rewardKind: LiveManager.RewardKind,
    roomInfo: IntoRoomRefactor,
    auto: Boolean,
) {
    // Only a reward started by the user shows the waiting toast.
    if (rewardKind == LiveManager.RewardKind.REWARD_USER) {
        manager.showLoadToast("common.waiting".resource())
    }
    // Suspends until the request finishes; if it throws, none of the steps below run.
    liveCourseAsync(roomInfo.liveId.toLong(), auto).await()
    if (rewardKind == LiveManager.RewardKind.REWARD_USER) {
        manager.isAutoRewardEnabled = auto
    }
    // A reward pushed over MQTT marks playback as playing, while a user reward records the auto
    // choice instead.
    if (rewardKind == LiveManager.RewardKind.REWARD_MQTT) {
        manager.isPlaying = true
    }

    // 打赏主播成功
    scope {
        // This block is launched on its own, so the steps after it run without waiting for its
        // 3000 ms delay.
        manager.paySuccessfulShow = true
        manager.binding.playerTime.isInvisible = true
        val tips0 = manager.languageString("live.common.success")
        manager.binding.playerAuto.switchTextWithAnim(
            tips0,
            Color.parseColor("#fef181"),
        )
        delay(3000)
        manager.paySuccessfulShow = false
        // The hint after the banner follows UserConfig.autoFee: true shows the auto-fee text,
        // false the expiry text.
        val tips1 = if (UserConfig.autoFee) {
            manager.languageString("live.room.fee.auto")
        } else {
            manager.languageString("live.common.fee.expire")
        }
        manager.binding.playerAuto.switchTextWithAnim(
            tips1,
            Color.WHITE,
            manager.binding.playerTime
        )
    }

    // 进入打赏成功房间
    manager.onUserEnterRoomTag = ""
    manager.mViewModel.userIntoRoomNew(manager.activity, true)

    // 重新设置质量计时函数
    with(manager.activity as PlayerVideoSlideActivity) {
        // The cast throws if the activity is not a PlayerVideoSlideActivity.
        startQualityTimeoutCountDown()
    }

    // 开始弹幕
    manager.initDanMu()

    manager.payDialogDialog.dismiss()
    manager.showSubPayFeeLayout(false)

    // Skipped when no game dialog is open.
    manager.currentGameDialog?.refreshAmount()
}
