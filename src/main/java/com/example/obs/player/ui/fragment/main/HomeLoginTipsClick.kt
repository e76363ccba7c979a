/*
 * Click handler that shows the login tips, handing them an action that opens the notification
 * screen; holder and view id are unused.
 */
package com.example.obs.player.ui.fragment.main

import com.drake.brv.BindingAdapter
import com.example.obs.player.constant.showLoginTips

internal class HomeLoginTipsClick(
    private val fragment: NewHomeFragment
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        showLoginTips(action = HomeNotificationAction(fragment))
    }
}
