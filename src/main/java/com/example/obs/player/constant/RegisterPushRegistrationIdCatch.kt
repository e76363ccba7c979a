/*
 * Retries push registration after a failure, calling UserConfig.registerPushRegistrationId with
 * the same id and one fewer remaining attempt.
 */
package com.example.obs.player.constant

import android.content.Context
import com.drake.net.scope.AndroidScope

/**
 * 注册失败时重新注册，剩余次数减一
 */
class RegisterPushRegistrationIdCatch(
    private val context: Context,
    private val registrationId: String,
    private val repeat: Int
) {
    /**
     * Because invoke is an operator, an instance can be called like a function with a scope and
     * the error.
     */
    operator fun invoke(scope: AndroidScope, throwable: Throwable) {
        UserConfig.registerPushRegistrationId(
            context,
            registrationId,
            repeat = repeat - 1
        )
    }
}
