/*
 * A no-argument callback that shows a new promotion dialog in the fragment's child fragment
 * manager under an empty tag.
 */
package com.example.obs.player.ui.fragment.main

import com.example.obs.player.ui.fragment.mine.PromotionDialogFragment

internal class ShowPromotionAction(
    private val fragment: ActivitiesFragment,
) : () -> Unit {
    override fun invoke() {
        PromotionDialogFragment().show(fragment.childFragmentManager, "")
    }
}
