package com.example.obs.player.ui.dialog.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.example.obs.player.R
import com.example.obs.player.utils.languageString

/** A dialog of the voice chat in the room of the anchor [anchorId] (dialog_voice_chat): the member's state, one action. */
abstract class VoiceChatDialog : DialogFragment() {
    var anchorId = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_voice_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tvTitle)!!.text = languageString("voice.chat.title")
        onViewCreated(view.findViewById(R.id.tvState)!!, view.findViewById(R.id.tvAction)!!)
    }

    abstract fun onViewCreated(state: TextView, action: TextView)
}
