/*
 * Sends the user to one of two screens when invoked. With an empty txPin it opens
 * SettingPasswordActivity through the manager's launcher; otherwise it starts RechargeActivity
 * directly.
 */
package com.example.obs.player.component.player.live

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.ui.activity.mine.SettingPasswordActivity
import com.example.obs.player.ui.activity.mine.recharge.RechargeActivity

class OnExcessAction(private val manager: LiveManager) : () -> Unit {
    override fun invoke() {
        if (UserConfig.userData.txPin.isEmpty()) {
            val intent = Intent(manager.activity, SettingPasswordActivity::class.java)
            // Only this branch goes through the launcher; the recharge branch below starts its
            // activity directly.
            manager.launcher.launch(intent)
        } else {
            // The value is held as a plain Context so that the Activity check below applies to
            // whatever manager.activity returns.
            val context: Context = manager.activity
            val intent = Intent(context, RechargeActivity::class.java)
            // Starting from a non-Activity context needs a new task
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // No launcher is used here, so nothing is set up to receive a result from the recharge
            // screen.
            context.startActivity(intent)
        }
    }
}
