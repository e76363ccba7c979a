/*
 * Decides what a lucky spin tap does: when isAnchorDownloaded is set, or lucky spin display is
 * off, a toast is shown.
 */
package com.example.obs.player.component.player.live

import com.example.obs.player.model.showToast

class LuckySpinAction(private val liveManager: LiveManager) : () -> Unit {
  override fun invoke() {
    when {
      liveManager.isAnchorDownloaded -> liveManager.languageString("live.room.anchor.offline").showToast()
      liveManager.mViewModel.isLuckySpinDisplay.not() ->
        liveManager.languageString("toast.interaction.close").showToast()

      // This branch is reached only when display is on, so it always matches, and a null dialog
      // shows nothing.
      liveManager.mViewModel.isLuckySpinDisplay ->
        liveManager.luckySpinWheelDialogFragment?.show(liveManager.fragmentManager, "")
    }
  }
}
