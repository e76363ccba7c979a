/*
 * Click action that opens the gift-and-toy dialog on the activity's fragment manager, passing the
 * view model and its toy-display flag. It does this only once room info is loaded.
 */
package com.example.obs.player.component.player.live

import com.example.obs.player.ui.dialog.GiftAndToyDialog

class GiftDialogAction(
    private val manager: LiveManager
) : () -> Unit {
    override fun invoke() {
        if (manager.roomInfoNew == null) return
        val giftAndToyDialog = GiftAndToyDialog(manager.mViewModel.isToyDisplay, manager.mViewModel)
        giftAndToyDialog.show(manager.activity.supportFragmentManager, GiftAndToyDialog.GIFT_ITEM)
    }
}
