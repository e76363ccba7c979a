/*
 * Runs the PermissionX request on the live activity, and only a full grant leads on to a toast,
 * joining the lianmai room and showing the link dialog for the current anchor; otherwise a
 * microphone hint is toasted instead.
 */
package com.example.obs.player.component.player.live

import android.Manifest
import com.example.obs.player.ui.dialog.live.LinkMcpDialog
import com.example.obs.player.utils.toastLanguage
import com.permissionx.guolindev.PermissionX

/**
 * Requests microphone access before applying for voice chat.
 */
internal class VoiceChatApplyPermission(
    private val liveManager: LiveManager
) : () -> Unit {
    override fun invoke() {
        PermissionX
            .init(liveManager.activity)
            .permissions(Manifest.permission.RECORD_AUDIO)
            .request { allGranted: Boolean, grantedList: MutableList<String>, deniedList: MutableList<String> ->
                if (allGranted) {
                    // Calls in this block resolve on liveManager.
                    liveManager.apply {
                        toastLanguage("voice.chat.applied")
                        joinToLianmaiRoom()
                        LinkMcpDialog().apply {
                            // A null anchorId becomes the text "null" here rather than throwing.
                            anchorId = liveManager.mViewModel.anchorId.toString()
                            show(liveManager.childFragmentManager, "")
                        }
                    }
                } else {
                    // Any denial of the permission lands here, so no room join happens and no
                    // dialog opens.
                    toastLanguage("user.microphone.not.enable.tips")
                }
            }
    }
}
