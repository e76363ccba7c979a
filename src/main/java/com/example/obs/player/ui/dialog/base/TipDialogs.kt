package com.example.obs.player.ui.dialog.base

import android.app.Activity
import androidx.fragment.app.Fragment
import com.example.obs.player.databinding.DialogTipBinding

/** Shows a [TipDialog], then lets [block] set up its binding. */
fun Activity.tipDialog(block: DialogTipBinding.(TipDialog) -> Unit): TipDialog =
    TipDialog(this).also {
        it.show()
        it.binding.block(it)
    }

/** The same over a fragment's activity. */
fun Fragment.tipDialog(block: DialogTipBinding.(TipDialog) -> Unit): TipDialog = requireActivity().tipDialog(block)

fun DialogTipBinding.dismiss() {
    dialog?.dismiss()
}

fun DialogTipBinding.setCancelable(cancelable: Boolean) {
    dialog?.setCancelable(cancelable)
}
