/*
 * Asks whether to stop following an anchor and names the anchor's nickname in the message. The
 * layout is inflated in onCreateView and wired in onViewCreated. Cancel only closes the dialog;
 * confirm closes it and then runs the given callback.
 */
package com.example.obs.player.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.example.obs.player.R
import com.example.obs.player.model.UserFocusAnchorData
import com.example.obs.player.utils.languageString

/** Asks whether to stop following [anchor]; confirm runs [onConfirm]. */
class UserFollowDialog(private val anchor: UserFocusAnchorData.Record, private val onConfirm: () -> Unit) : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_user_follow, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The nickname is substituted into the follow_cancel_ask format string.
        view.findViewById<TextView>(R.id.tvMsg)!!.text = getString(R.string.follow_cancel_ask, anchor.nickname)
        view.findViewById<TextView>(R.id.tvCancel)!!.apply {
            languageString("common.cancel")
            setOnClickListener { dismiss() }
        }
        view.findViewById<TextView>(R.id.tvConfirm)!!.apply {
            languageString("common.confirm")
            setOnClickListener {
                // Dismissed before onConfirm, so the callback runs with the dialog already
                // closing.
                dismiss()
                onConfirm()
            }
        }
    }
}
