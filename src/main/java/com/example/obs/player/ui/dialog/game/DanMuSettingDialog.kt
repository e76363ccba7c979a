/*
 * Shows one checkbox that directly toggles the visibility of the live room's chat list on the host
 * activity's view. The box starts checked unless the list is known to be hidden.
 */
package com.example.obs.player.ui.dialog.game

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.example.obs.player.ui.activity.live.PlayerVideoSlideActivity
import com.example.obs.player.utils.languageString

/** The live room's chat settings: whether the chat shows. */
class DanMuSettingDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Null when the host is not PlayerVideoSlideActivity or has no binding. In that case the
        // box starts checked and toggling changes nothing.
        val chat = (activity as? PlayerVideoSlideActivity)?.liveManager?.binding?.rvDanmu
        return AlertDialog.Builder(requireContext())
            .setTitle(languageString("live.menu.danmu.setting"))
            .setMultiChoiceItems(arrayOf(languageString("live.danmu.show")), booleanArrayOf(chat?.isVisible != false)) { _, _, show ->
                chat?.isVisible = show
            }
            .create()
    }
}
