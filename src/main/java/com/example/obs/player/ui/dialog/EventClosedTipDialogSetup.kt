/*
 * Turns the shared tip-dialog layout into a one-button notice that an event has closed. It sets a
 * localized title, message and close label, and hides the second button.
 */
package com.example.obs.player.ui.dialog

import android.view.View
import com.example.obs.player.databinding.DialogTipBinding
import com.example.obs.player.ui.dialog.base.TipDialog
import com.example.obs.player.ui.dialog.base.dismiss
import com.example.obs.player.utils.languageString

internal object EventClosedTipDialogSetup : (DialogTipBinding, TipDialog) -> Unit {
    override fun invoke(binding: DialogTipBinding, dialog: TipDialog) {
        binding.positive.text = languageString("common.close")
        // GONE also removes the button's space, so the close button stands alone.
        binding.negative.visibility = View.GONE
        binding.title.text = languageString("common.hint")
        binding.message.text = languageString("common.event.closed")
        // Closing goes through the binding's dismiss extension rather than the dialog parameter.
        binding.positive.setOnClickListener {
            binding.dismiss()
        }
    }
}
