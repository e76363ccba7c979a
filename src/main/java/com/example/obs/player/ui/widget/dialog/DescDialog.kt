/*
 * The title and text are held in fields and copied into the views once those are created. The
 * setters therefore take effect only when called before the dialog's view is built.
 */
package com.example.obs.player.ui.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.example.obs.player.R
import com.example.obs.player.utils.languageString

/** A description: its title and text, closed by its confirm button. */
class DescDialog : DialogFragment() {
    /**
     * Both start empty, so an unset title or text shows blank.
     */
    private var title = ""
    private var content = ""

    fun setTitle(title: String) {
        this.title = title
    }

    fun setContent(content: String) {
        this.content = content
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_desc, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tvTitle)!!.text = title
        view.findViewById<TextView>(R.id.tvContent)!!.text = content
        view.findViewById<TextView>(R.id.tvConfirm)!!.apply {
            languageString("common.confirm")
            // The confirm button only dismisses; nothing is reported back to the caller.
            setOnClickListener { dismiss() }
        }
    }
}
