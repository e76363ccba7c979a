/*
 * A click handler that shows a muted-voice toast only when the view's tag is exactly false.
 */
package com.example.obs.player.component.player.live

import android.view.View
import com.example.obs.player.utils.toastLanguage

internal object OtherAnchorVoiceClick : (View) -> Unit {
    override fun invoke(view: View) {
        // A null or non-Boolean tag shows nothing.
        if (view.tag == false)
            toastLanguage("pk.other.anchor.voice.muted")
    }
}
