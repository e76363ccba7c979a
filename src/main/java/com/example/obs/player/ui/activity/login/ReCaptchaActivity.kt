package com.example.obs.player.ui.activity.login

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.obs.player.constant.AppConfig

/**
 * The robot check that a risky action ([recaptchaType]) asks for, of the kind riskStatus names. Passed, it hands back
 * robotToken, captchaRandStr and the recaptchaType; closed, it is cancelled.
 */
class ReCaptchaActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = intent.getStringExtra("recaptchaType").orEmpty()
        val config = AppConfig.serverStatus
        ReCaptchaDialog(this, intent.getStringExtra("riskStatus").orEmpty(), type, config.googleVerify, config.cloudflareSiteKey,
            onCancel = { finish() },
            onResult = { token, randStr ->
                val result = Intent().putExtra("robotToken", token).putExtra("recaptchaType", type)
                setResult(RESULT_OK, result.putExtra("captchaRandStr", randStr?.toString().orEmpty()))
                finish()
            }).show()
    }

    companion object {
        /** The check that a withdrawal's verifyType asks for: 1 reCAPTCHA, 2 Turnstile. */
        fun getWithdrawRiskConfig(verifyType: Int) = verifyType.toString()
    }
}
