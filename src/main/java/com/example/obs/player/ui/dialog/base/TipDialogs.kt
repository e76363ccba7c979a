package com.example.obs.player.ui.dialog.base

import android.app.Activity
import com.example.obs.player.databinding.DialogTipBinding

/** Shows a [TipDialog], then lets [block] set up its binding. */
fun Activity.tipDialog(block: DialogTipBinding.(TipDialog) -> Unit): TipDialog =
    TipDialog(this).also {
        it.show()
        it.binding.block(it)
    }

fun DialogTipBinding.dismiss() {
    dialog?.dismiss()
}
