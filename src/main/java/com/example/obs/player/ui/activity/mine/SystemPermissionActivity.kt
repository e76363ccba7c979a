/*
 * Shows whether camera, microphone, photo, notification and floating-window access are granted,
 * each as a status label whose row opens the matching system settings screen. Each time the screen
 * resumes, refreshUI re-reads each state from SystemPermissionUtil inside a scopeLife coroutine
 * and hands it to updateItem, which sets the label text and the row's click handler.
 */
package com.example.obs.player.ui.activity.mine

import android.view.View
import android.widget.TextView
import com.drake.net.utils.scopeLife
import com.example.obs.player.R
import com.example.obs.player.base.BasicActivity
import com.example.obs.player.databinding.ActivitySystemPermissionBinding
import com.example.obs.player.utils.languageString
import kotlinx.coroutines.delay

class SystemPermissionActivity : BasicActivity<ActivitySystemPermissionBinding>(R.layout.activity_system_permission) {

    override fun initView() {
        binding.title.setTitleText(languageString("setting.permission.manage"))
        binding.title.rightTextView.visibility = View.GONE
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Rechecking on every resume picks up changes the user made in system settings, and the
        // check runs from the root view's queue 50 ms later instead of inside onResume itself.
        binding.root.postDelayed({
            refreshUI()
        }, 50)
    }


    private fun refreshUI() {
        scopeLife {
            updateItem("Camera", binding.tvStatusCamera, SystemPermissionUtil.isCameraEnabled(this@SystemPermissionActivity)) {
                SystemPermissionUtil.goToAppDetails(this@SystemPermissionActivity)
            }
            // Four 50 ms pauses between the five checks add about 200 ms before the last label is
            // updated.
            delay(50)
            updateItem("Mic", binding.tvStatusMic, SystemPermissionUtil.isMicEnabled(this@SystemPermissionActivity)) {
                SystemPermissionUtil.goToAppDetails(this@SystemPermissionActivity)
            }
            delay(50)
            updateItem("Photo", binding.tvStatusPhoto, SystemPermissionUtil.isPhotoEnabled(this@SystemPermissionActivity)) {
                SystemPermissionUtil.goToAppDetails(this@SystemPermissionActivity)
            }
            delay(50)
            updateItem("Notif", binding.tvStatusNotification, SystemPermissionUtil.isNotificationEnabled(this@SystemPermissionActivity)) {
                SystemPermissionUtil.goToNotificationSettings(this@SystemPermissionActivity)
            }
            delay(50)
            updateItem("Float", binding.tvStatusFloating, SystemPermissionUtil.isFloatingEnabled(this@SystemPermissionActivity)) {
                SystemPermissionUtil.goToFloatingSettings(this@SystemPermissionActivity)
            }
        }
    }

    private fun updateItem(
        tag: String,
        statusView: TextView?,
        isEnabled: Boolean,
        onAction: () -> Unit
    ) {
        // A null status view leaves that row's text and click handler unchanged.
        if (statusView == null) return

        // 更新文字
        statusView.text = if (isEnabled) languageString("permission.status.enabled") else languageString("permission.action.go.setting")

        // 更新点击事件
        (statusView.parent as? View)?.setOnClickListener {
            onAction()
        }
    }
}
