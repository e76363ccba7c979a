/*
 * Wraps an existing fragment as a no-argument function that returns that same instance on every
 * call.
 */
package com.example.obs.player.ui.fragment.mine.recharge.channel

import androidx.fragment.app.Fragment

class FragmentProducer (private val fragment: Fragment) :
        () -> Fragment {
    override operator fun invoke(): Fragment {
        return fragment
    }

}
