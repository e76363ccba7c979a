/*
 * Handles a refusal of the storage-permission prompt by closing the tip dialog, showing a
 * storage-permission toast, then calling updateConfig.
 */
package com.example.obs.player.ui.activity.main

import android.view.View
import com.drake.tooltip.toast
import com.example.obs.player.databinding.DialogTipBinding
import com.example.obs.player.ui.dialog.base.dismiss
import com.example.obs.player.utils.languageString

class PermissionTipsCancelListener(
    private val binding: DialogTipBinding,
    private val activity: SplashActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.dismiss()
        toast(languageString("app.permission.storage"))
        // Refusing still leads to updateConfig, so the flow goes on without the permission.
        activity.updateConfig()
    }
}
