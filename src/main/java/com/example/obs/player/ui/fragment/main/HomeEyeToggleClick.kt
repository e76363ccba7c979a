package com.example.obs.player.ui.fragment.main

import com.drake.brv.f_2
import com.example.obs.player.model.HomeHeaderModel

internal class HomeEyeToggleClick(
    private val fragment: NewHomeFragment
) : (f_2.a_2, Int) -> Unit {

    override fun invoke(p1: f_2.a_2, p2: Int) {
        fragment.run {
            (p1.t() as HomeHeaderModel).apply {
                // eye always mirrors amountShow. notifyChange runs once, after both fields hold
                // the new value.
                amountShow = !amountShow
                eye = amountShow
                notifyChange()
            }
        }
    }
}
