package com.example.obs.player.ui.fragment.main

import com.drake.brv.h_2

import f2.b_2

internal object GameFragmentInitView5Divider : (h_2) -> Unit {
    override fun invoke(decoration: h_2) {
        // Differs from GameFragmentInitView4Divider only by passing b_2.HORIZONTAL here.
        decoration.C(b_2.HORIZONTAL)
        decoration.r(8, true)
    }
}
