/*
 * No-argument callback that runs the fragment's notice-to-promotion jump.
 */
package com.example.obs.player.ui.fragment.main

internal class HomeNoticeJumpAction(
    private val fragment: NewHomeFragment
) : () -> Unit {

    override fun invoke() {
        fragment.handleNoticeJumpToPromotion()
    }
}
