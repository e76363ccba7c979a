/*
 * Fills a tip dialog with the storage-permission request text. The authorize button dismisses the
 * dialog and then runs the supplied callback. The close icon and the cancel button share
 * PermissionTipsCancelListener.
 */
package com.example.obs.player.ui.activity.main

import com.example.obs.player.databinding.DialogTipBinding
import com.example.obs.player.model.setOnClickListener
import com.example.obs.player.ui.dialog.base.TipDialog
import com.example.obs.player.ui.dialog.base.dismiss
import com.example.obs.player.utils.languageString

/**
 * 存储权限授权框
 */

class PermissionTipsSetup(
    private val callback: () -> Unit,
    private val activity: SplashActivity
) : (DialogTipBinding, TipDialog) -> Unit {
    override fun invoke(binding: DialogTipBinding, dialog: TipDialog) {
        // Back presses and outside taps do nothing, so the dialog closes only through its buttons
        // or close icon.
        binding.dialog?.setCancelable(false)
        binding.message.text = languageString("lunch.storage.permission")
        binding.positive.text = languageString("lunch.authorize")
        binding.negative.text = languageString("common.cancel")

        binding.positive.setOnClickListener {
            // Dismissing first means the dialog is gone before the callback starts anything.
            binding.dismiss()
            callback()
        }

        Pair(binding.imgClose, binding.negative).setOnClickListener(
            PermissionTipsCancelListener(binding, activity)
        )
    }
}
