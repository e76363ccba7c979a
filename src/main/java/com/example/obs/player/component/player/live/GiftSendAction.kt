/*
 * Opens the gift and toy dialog on the activity's fragment manager, passing the toy display flag
 * and the view model.
 */
package com.example.obs.player.component.player.live

import com.example.obs.player.ui.dialog.GiftAndToyDialog

class GiftSendAction(private val liveManager: LiveManager) {
  fun run() {
    val giftAndToyDialog =
      GiftAndToyDialog(liveManager.mViewModel.isToyDisplay, liveManager.mViewModel)
    giftAndToyDialog.show(
      liveManager.activity.supportFragmentManager,
      GiftAndToyDialog.GIFT_ITEM
    )
  }
}
