// Stand-in for the voice and video engine of the live room's voice chat (a device and a renderer, not rebuilt): it
// takes the calls, joins the room it is asked to at once and reports it joined; it records, sends and plays nothing.
package voiceengine

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.flow.MutableStateFlow

object VoiceEngine {
    private var joining: String? = null

    /** The room joined, null when none. */
    val joinedRoom = MutableStateFlow<String?>(null)

    /** The member's microphone is off. */
    var isMicrophoneMuted = false
        private set

    /** Joins [roomId] with the microphone on; [joinedRoom] tells it joined (on the main thread), unless left by then. */
    fun joinRoom(roomId: String) {
        joining = roomId
        isMicrophoneMuted = false
        Handler(Looper.getMainLooper()).post { if (joining == roomId) joinedRoom.value = roomId }
    }

    /** Turns the microphone off ([mute]) or on in [roomId], when that is the room joined. */
    fun muteMicrophone(roomId: String, mute: Boolean) {
        if (joinedRoom.value == roomId) isMicrophoneMuted = mute
    }

    fun leaveRoom() {
        joining = null
        joinedRoom.value = null
        isMicrophoneMuted = false
    }
}
