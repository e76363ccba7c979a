/*
 * The tip's views are built at construction, so the text and click are in place before it shows.
 * The confirm click hands the dialog to onConfirm, which decides whether to dismiss it.
 */
package com.example.obs.player.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.example.obs.player.R

/** A tip with one confirm button, which calls [onConfirm]. */
open class AuthorizationTipDialog(
    context: Context,
    cancelable: Boolean,
    msg: String,
    confirmText: String,
    onConfirm: (Dialog) -> Unit,
) : Dialog(context) {
    init {
        setContentView(R.layout.dialog_authorization_tip)
        setCancelable(cancelable)
        findViewById<TextView>(R.id.tvMsg)!!.text = msg
        findViewById<TextView>(R.id.tvConfirm)!!.apply {
            text = confirmText
            setOnClickListener { onConfirm(this@AuthorizationTipDialog) }
        }
    }
}
