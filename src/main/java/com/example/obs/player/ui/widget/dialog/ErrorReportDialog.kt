package com.example.obs.player.ui.widget.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.example.obs.player.model.ErrorReportBean

/** The start-up failure report: its text, with a button to copy it and one to close. */
class ErrorReportDialog(activity: Activity, bean: ErrorReportBean, onCopy: () -> Unit, onOther: () -> Unit) : AlertDialog(activity) {
    init {
        setMessage(bean.copyReportText)
        setCancelable(false)
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.copy)) { _, _ -> onCopy() }
        setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel)) { _, _ -> onOther() }
    }
}
