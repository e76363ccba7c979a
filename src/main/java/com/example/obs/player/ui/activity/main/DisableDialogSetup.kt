package com.example.obs.player.ui.activity.main

import android.view.View
import com.drake.engine.base.FinishBroadcastActivity
import com.example.obs.player.databinding.DialogTipBinding
import com.example.obs.player.ui.dialog.base.TipDialog
import com.example.obs.player.utils.languageString

/** Status 3, the app disabled: a notice whose only button closes the app. */
internal val disableDialogAction: DialogTipBinding.(TipDialog) -> Unit = { dialog ->
    dialog.setCancelable(false)
    message.languageString("app.disable.tip")
    imgClose.visibility = View.GONE
    negative.visibility = View.GONE
    positive.setOnClickListener { FinishBroadcastActivity.finishAll() }
}
