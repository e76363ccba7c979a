package com.example.obs.player.ui.fragment.main

import com.drake.brv.h_2

import f2.b_2

internal object GameFragmentInitView4Divider : (h_2) -> Unit {
    override fun invoke(decoration: h_2) {
        // Differs from GameFragmentInitView5Divider only by passing b_2.VERTICAL here.
        decoration.C(b_2.VERTICAL)
        decoration.r(8, true)
    }
}
