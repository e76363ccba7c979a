/*
 * Each call creates a new PromotionDialogFragment and shows it on the manager's child fragment
 * manager, tagged with the class name.
 */
package com.example.obs.player.component.player.live

import com.example.obs.player.ui.fragment.mine.PromotionDialogFragment

class GoTuiGuangAction (private val manager: LiveManager) : () -> Unit {
    override fun invoke() {
        val dialog = PromotionDialogFragment()
        dialog.show(manager.childFragmentManager, "PromotionDialogFragment")
    }
}
