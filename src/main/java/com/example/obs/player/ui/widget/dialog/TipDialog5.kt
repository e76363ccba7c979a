/*
 * A one-button notice: the negative button and close icon are hidden, and the confirm button hands
 * the dialog to the listener given through the chainable setter.
 */
package com.example.obs.player.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.example.obs.player.R
import com.example.obs.player.databinding.DialogTipBinding
import com.example.obs.player.utils.languageString

/** A notice: its title, its text and one button, which hands the dialog to the listener. */
class TipDialog5(activity: Activity, private val title: String, private val content: String) : Dialog(activity) {
    /**
     * The default does nothing, so until a listener is set the button leaves the dialog open. The
     * listener is read at click time, so it can be set after showing.
     */
    private var listener: (Dialog) -> Unit = {}

    fun setTipOnClickListener(listener: (Dialog) -> Unit) = apply { this.listener = listener }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogTipBinding.bind(layoutInflater.inflate(R.layout.dialog_tip, null).also { setContentView(it) })
        binding.title.text = title
        binding.message.text = content
        binding.negative.visibility = View.GONE
        binding.imgClose.visibility = View.GONE
        binding.positive.languageString("common.confirm")
        binding.positive.setOnClickListener { listener(this) }
    }
}
