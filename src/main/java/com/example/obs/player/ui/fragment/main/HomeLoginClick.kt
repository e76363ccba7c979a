/*
 * Click handler that opens the login or register screen from the home fragment; holder and view id
 * are unused.
 */
package com.example.obs.player.ui.fragment.main

import android.content.Intent

import com.drake.brv.BindingAdapter
import com.example.obs.player.ui.activity.login.LoginOrRegisterActivity

internal class HomeLoginClick(
    private val fragment: NewHomeFragment
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        fragment.run {
            // With no context attached, an empty Intent is started rather than the login screen.
            startActivity(context?.let { Intent(it, LoginOrRegisterActivity::class.java) } ?: Intent())
        }
    }
}
