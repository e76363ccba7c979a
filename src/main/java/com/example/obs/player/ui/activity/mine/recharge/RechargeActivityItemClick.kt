package com.example.obs.player.ui.activity.mine.recharge

import com.drake.brv.f_2

internal class RechargeActivityItemClick(private val adapter: f_2) :
    Function2<f_2.a_2, Int, Unit> {

    override fun invoke(onBindViewHolder: f_2.a_2, viewType: Int) {
        // Reads the holder's current layout position rather than one captured earlier.
        adapter.c1(onBindViewHolder.layoutPosition, true)
    }
}
