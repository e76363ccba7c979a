/*
 * Shows a dialog with the member's invite link and invite code, and a button to copy each to the
 * clipboard. onCreateView inflates the layout. onViewCreated wires the two copy buttons and then
 * starts a request whose result fills both text views.
 */
package com.example.obs.player.ui.fragment.mine

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.drake.tooltip.toast
import com.example.obs.player.R
import com.example.obs.player.model.PromotionModel

/** The member's promotion link and invite code, each with a button that copies it. */
class PromotionDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_promotion, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val link = view.findViewById<TextView>(R.id.tvLink)!!
        val code = view.findViewById<TextView>(R.id.tvCode)!!
        // The listeners read link.text and code.text when tapped, not now, so they copy whatever
        // the request has written by then.
        view.findViewById<View>(R.id.tvCopyLink)!!.setOnClickListener { copy(link.text) }
        view.findViewById<View>(R.id.tvCopyCode)!!.setOnClickListener { copy(code.text) }
        // scopeNetLife ties the request to this fragment's lifecycle; both fields are set together
        // once the promotion info arrives.
        scopeNetLife {
            val promotion = Get<PromotionModel>("/plr/grcen/promotion/info").await()
            link.text = promotion.inviteUrl
            code.text = promotion.inviteCode
        }
    }

    private fun copy(text: CharSequence) {
        // Empty text copies nothing and shows no toast, so a tap on a blank field does nothing.
        if (text.isEmpty()) return
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("promotion", text))
        toast(getString(R.string.promotion_copied))
    }
}
