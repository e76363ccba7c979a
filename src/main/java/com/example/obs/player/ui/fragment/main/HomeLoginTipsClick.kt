package com.example.obs.player.ui.fragment.main

import com.drake.brv.f_2
import com.example.obs.player.constant.showLoginTips

internal class HomeLoginTipsClick(
    private val fragment: NewHomeFragment
) : (f_2.a_2, Int) -> Unit {

    override fun invoke(p1: f_2.a_2, p2: Int) {
        // Both click arguments are ignored. The action opens the notification screen.
        showLoginTips(action = HomeNotificationAction(fragment))
    }
}
