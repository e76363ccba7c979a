/*
 * Configures a tip dialog that shows the server's maintenance announcement and can only be closed
 * by cancelling it, which finishes every activity through FinishBroadcastActivity. The refresh
 * button asks the server for the latest app version and calls the activity's updateConfig only
 * when the reply's status is false. The contact button opens WebViewActivity on the service URL
 * taken from the same ServerStatusData.
 */
package com.example.obs.player.ui.activity.main

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import com.drake.engine.base.FinishBroadcastActivity
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.drake.serialize.intent.newTask
import com.drake.serialize.intent.putExtras
import com.example.obs.player.databinding.DialogTipBinding
import com.example.obs.player.model.AppUpdateModel
import com.example.obs.player.model.ServerStatusData
import com.example.obs.player.ui.activity.mine.group.WebViewActivity
import com.example.obs.player.ui.dialog.base.TipDialog
import com.example.obs.player.ui.dialog.base.dismiss
import com.example.obs.player.utils.languageString

class MaintenanceDialogSetup(
    private val statusData: ServerStatusData,
    private val update: Boolean,
    private val activity: SplashActivity
) : (DialogTipBinding, TipDialog) -> Unit {
    override fun invoke(binding: DialogTipBinding, dialog: TipDialog) {
        // Outside touches are ignored, so the dialog only goes away by cancelling (such as back),
        // which calls FinishBroadcastActivity.finishAll().
        binding.dialog?.setCanceledOnTouchOutside(false)
        binding.dialog?.setOnCancelListener {
            FinishBroadcastActivity.finishAll()
        }

        binding.title.languageString("app.maintain.notice")
        binding.message.apply {
            gravity = Gravity.LEFT
            text = statusData.maintenanceAnnouncement
        }
        binding.imgClose.visibility = View.GONE
        // When update is true the refresh button is hidden, leaving contacting service as the only
        // button.
        if (update) {
            binding.negative.visibility = View.GONE
        }
        binding.negative.languageString("common.refresh")
        binding.positive.languageString("app.contact.service")

        binding.negative.setOnClickListener {
            // scopeDialog runs the request in a coroutine bound to the activity and shows a
            // loading dialog while it waits.
            activity.scopeDialog {
                val appVersion = Post<AppUpdateModel>("/plr/app-versions/client/latest").await()
                // A false status dismisses the notice and hands control to updateConfig; any other
                // reply leaves the maintenance dialog showing.
                if (!appVersion.status) {
                    binding.dismiss()
                    activity.updateConfig()
                }
            }
        }
        binding.positive.setOnClickListener {
            // These become the intent extras title and url, which WebViewActivity receives.
            val params = arrayOf<Pair<String, Any?>>(
                "title" to languageString("UC.online.service"),
                "url" to statusData.serviceUrl
            )
            val intent = Intent(activity, WebViewActivity::class.java)
            if (params.isNotEmpty()) {
                intent.putExtras(*params)
            }
            if (activity !is Activity) {
                intent.newTask()
            }
            activity.startActivity(intent)
        }
    }
}
