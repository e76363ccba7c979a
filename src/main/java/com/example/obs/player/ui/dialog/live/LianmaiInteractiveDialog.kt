package com.example.obs.player.ui.dialog.live

import android.widget.TextView
import com.example.obs.player.utils.languageString
import voiceengine.VoiceEngine

/** One's own seat in the voice chat: the microphone, off ([muteStatus]) or on, and turning it. */
class LianmaiInteractiveDialog : VoiceChatDialog() {
    var muteStatus = false

    override fun onViewCreated(state: TextView, action: TextView) {
        fun show() {
            state.text = languageString(if (muteStatus) "voice.chat.mic.off" else "voice.chat.mic.on")
            action.text = languageString(if (muteStatus) "voice.chat.unmute" else "voice.chat.mute")
        }
        show()
        action.setOnClickListener {
            muteStatus = !muteStatus
            VoiceEngine.muteMicrophone(anchorId, muteStatus)
            show()
        }
    }
}
