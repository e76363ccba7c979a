/*
 * Shows a new PromotionDialogFragment in the home fragment's child fragment manager, using an
 * empty tag.
 */
package com.example.obs.player.ui.fragment.main

import com.example.obs.player.ui.fragment.mine.PromotionDialogFragment

class ShortcutPromotion(private val fragment: NewHomeFragment) : () -> Unit {
    override fun invoke() {
        PromotionDialogFragment().show(fragment.childFragmentManager, "")
    }
}
