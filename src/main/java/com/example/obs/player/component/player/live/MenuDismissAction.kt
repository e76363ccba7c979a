package com.example.obs.player.component.player.live

import com.example.obs.player.ui.dialog.game.HisSelectDialog

/** The menu closes once the quality choice shows. */
class MenuDismissAction(private val dialog: HisSelectDialog) : () -> Unit {
    override fun invoke() = dialog.dismiss()
}
