package com.example.obs.player.ui.dialog

import android.view.View
import com.example.obs.player.databinding.DialogTipBinding
import com.example.obs.player.ui.dialog.base.TipDialog
import com.example.obs.player.ui.dialog.base.dismiss
import com.example.obs.player.utils.languageString

/**
 * Shows a single-button notice that the event has closed, with localized title, message and button
 * text.
 */
internal object EventClosedTipDialogSetup : Function2<DialogTipBinding, TipDialog, kotlin.Unit> {
    override fun invoke(p1: DialogTipBinding, p2: TipDialog) {
        val binding = p1
        binding.positive.text = languageString("common.close")
        // The negative button is hidden, so closing is the only action offered.
        binding.negative.visibility = View.GONE
        binding.title.text = languageString("common.hint")
        binding.message.text = languageString("common.event.closed")
        binding.positive.setOnClickListener {
            p1.dismiss()
        }
    }
}
