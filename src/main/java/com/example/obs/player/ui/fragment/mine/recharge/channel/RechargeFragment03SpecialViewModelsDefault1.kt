package com.example.obs.player.ui.fragment.mine.recharge.channel

import androidx.fragment.app.Fragment

class RechargeFragment03SpecialViewModelsDefault1 (private val fragment: Fragment) :
        () -> Fragment {
    /**
     * Always returns the fragment captured at construction.
     */
    override operator fun invoke(): Fragment {
        return this@RechargeFragment03SpecialViewModelsDefault1.fragment
    }

}
