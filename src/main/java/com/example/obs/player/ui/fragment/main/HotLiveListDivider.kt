package com.example.obs.player.ui.fragment.main

import com.drake.brv.h_2

import com.example.obs.player.R

import f2.b_2

/**
 * A stateless singleton, so one instance can be shared by every list that uses it.
 */
internal object HotLiveListDivider : (h_2) -> Unit {
    override fun invoke(p1: h_2) {
        p1.let {
            it.r(5, true)
            it.a(R.layout.item_home_hot_live_list)
            it.C(b_2.GRID)
        }
    }
}
