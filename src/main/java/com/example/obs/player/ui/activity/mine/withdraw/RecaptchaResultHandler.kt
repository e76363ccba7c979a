/*
 * Routes a finished verification result back into the withdrawal flow. Only a "withdrawCheck"
 * result retries the withdrawal, after adding the returned token and random string to the stored
 * parameters.
 */
package com.example.obs.player.ui.activity.mine.withdraw

import android.content.Intent
import com.drake.net.scope.AndroidScope
import com.drake.net.utils.scopeNetLife
import com.example.obs.player.model.showToast
import com.example.obs.player.utils.LogHelper

fun recaptchaResult(
    robotToken: String,
    captchaRandStr: String,
    data: Intent?,
    activity: DCWithdrawalConfirmActivity
) {
    LogHelper.i("robotToken:${robotToken}   captchaRandStr:${captchaRandStr}")
    // Any other or missing type, including a null intent, is ignored.
    when (data?.getStringExtra("recaptchaType")) {
        "withdrawCheck" -> {
            // Runs in the activity's network scope, and any failure is passed to RecaptchaCatch.
            activity.scopeNetLife {
                activity.recaptchaWithdrawCheck(robotToken, captchaRandStr)
            }.catch(RecaptchaCatch)
        }
    }
}

/** Sends the withdrawal again with the passed check's token. */
fun DCWithdrawalConfirmActivity.recaptchaWithdrawCheck(robotToken: String, captchaRandStr: String) {
    // These entries stay in the activity's map after this call.
    withdrawParams["robotToken"] = robotToken
    withdrawParams["captchaRandStr"] = captchaRandStr
    withdraw(withdrawParams)
}

/** A failed check shows its message. */
object RecaptchaCatch : (AndroidScope, Throwable) -> Unit {
    override fun invoke(scope: AndroidScope, e: Throwable) {
        // An error with no message shows nothing.
        e.message?.showToast()
    }
}
