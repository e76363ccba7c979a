/*
 * Suspending countdown that updates both code buttons once per second until targetTime on the
 * elapsed-realtime clock, then restores their placeholder text and re-enables them; every view
 * write goes through withMain.
 */
package com.example.obs.player.ui.fragment.login

import android.os.SystemClock
import com.drake.net.utils.withMain
import com.example.obs.player.utils.languageString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.ceil

/**
 * 倒计时
 *
 */
internal suspend fun CoroutineScope.counterDown(
    fragment: LoginOrRegisterFragment,
    targetTime: Long
) {
    // If the scope is cancelled the loop exits without restoring the buttons' text or enabled
    // state.
    while (isActive) {
        val currentSystemTime = SystemClock.elapsedRealtime() // 获取开机以来经过的时间
        // For example, 2500 ms left shows 3 s, then 2 s and 1 s, and the next tick resets the
        // buttons.
        val countdownTime =
            ceil((targetTime - currentSystemTime) / 1000.0).toLong() // 计算剩余时间并向上取整
        if (countdownTime <= 0) {
            withMain {
                fragment.binding.tvOpt.text =
                    languageString("smsCode.code.PH")
                fragment.binding.tvOpt1.text =
                    languageString("smsCode.code.PH")
                fragment.binding.tvOpt.isEnabled = true
                fragment.binding.tvOpt1.isEnabled = true
            }
            break
        }
        withMain {
            fragment.binding.tvOpt.text = "$countdownTime s"
            fragment.binding.tvOpt1.text = "$countdownTime s"
        }
        delay(1000)
    }
}
