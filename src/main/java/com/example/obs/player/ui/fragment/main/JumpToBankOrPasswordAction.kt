/*
 * A no-argument callback that sends the user to the password-setting screen while no transaction
 * pin is stored, and to the bank-binding screen otherwise.
 */
package com.example.obs.player.ui.fragment.main

import android.content.Intent
import com.drake.serialize.intent.putExtras
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.ui.activity.mine.SettingPasswordActivity
import com.example.obs.player.ui.activity.mine.bank.BindBankActivity

internal class JumpToBankOrPasswordAction(
    private val fragment: ActivitiesFragment,
) : () -> Unit {
    override fun invoke() {
        // The early return means one call starts exactly one screen, and the pin check always wins
        // over bank binding.
        if (UserConfig.userData.txPin.isEmpty()) {
            val context = fragment.context
            // Without an attached context, an empty Intent is started in place of the target
            // screen.
            val intent = if (context != null) {
                Intent(context, SettingPasswordActivity::class.java).putExtras("jumpType" to 1)
            } else {
                Intent()
            }
            fragment.startActivity(intent)
            return
        }

        val context = fragment.context
        val intent = if (context != null) {
            Intent(context, BindBankActivity::class.java)
        } else {
            Intent()
        }
        fragment.startActivity(intent)
    }
}
