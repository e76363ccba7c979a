/*
 * Shows the member's voice-chat state by following VoiceEngine.joinedRoom while the view lives;
 * the confirm button only closes the dialog.
 */
package com.example.obs.player.ui.dialog.live

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.example.obs.player.utils.languageString
import kotlinx.coroutines.launch
import voiceengine.VoiceEngine

/** The member's voice chat with the anchor: joining it, then on its seat. */
class LinkMcpDialog : VoiceChatDialog() {
    override fun onViewCreated(state: TextView, action: TextView) {
        action.text = languageString("common.confirm")
        action.setOnClickListener { dismiss() }
        viewLifecycleOwner.lifecycleScope.launch {
            // The state reads joined only when the joined room equals this dialog's anchorId; any
            // other value shows joining.
            VoiceEngine.joinedRoom.collect { state.text = languageString(if (it == anchorId) "voice.chat.joined" else "voice.chat.joining") }
        }
    }
}
