/*
 * Reports the push registrationId to the server and, after the call returns, stores it in the
 * UserConfig field for the current push platform.
 */
package com.example.obs.player.constant

import com.drake.net.Post
import kotlinx.coroutines.CoroutineScope

/**
 * 上报推送 registrationId，成功后按推送平台保存
 */

suspend fun CoroutineScope.registerPushRegistrationIdBlock(registrationId: String) {
    val convert = Post<String>("/financemo/push/regist") {
        param("registrationId", registrationId)
    }
    //取一次数据
    convert.await()
    // Platform values other than 1 or 2 save nothing.
    when (UserConfig.pushPlatform) {
        1 -> {
            UserConfig.jpushRegistrationId = registrationId
        }

        2 -> {
            UserConfig.xgPushRegistrationId = registrationId
        }
    }
}
