package com.example.obs.player.ui.activity.mine.withdraw

import android.content.Intent
import com.drake.net.utils.scopeNetLife
import com.example.obs.player.utils.LogHelper
import kotlin.jvm.internal.Ref

fun DCWithdrawalConfirmActivity.handleRecaptchaResult(
    robotToken: Ref.ObjectRef<String>,
    captchaRandStr: String,
    data: Intent?
) {
    LogHelper.i("robotToken:${robotToken.element}   captchaRandStr:${captchaRandStr}")
    // Only "withdrawCheck" starts the check; a null intent or any other type does nothing.
    when (data?.getStringExtra("recaptchaType")) {
        "withdrawCheck" -> {
            scopeNetLife {
                recaptchaWithdrawCheck(robotToken, captchaRandStr)
            }.catch(RecaptchaCatch)
        }
    }
}
