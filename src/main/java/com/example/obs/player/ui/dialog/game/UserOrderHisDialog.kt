/*
 * Shows the member's bets in a dialog two thirds of the screen high, with a pager of order lists,
 * one list fragment per tab. Each fragment is created with "0" and the tab's status code. The
 * pager and the tab mediator both read the same tabs list by position, so each tab's label always
 * matches its page.
 */
package com.example.obs.player.ui.dialog.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.drake.engine.base.BaseBindingDialog
import com.example.obs.player.R
import com.example.obs.player.databinding.DialogUserOrderHisBinding
import com.example.obs.player.ui.activity.mine.order.OrderListFragment
import com.google.android.material.tabs.TabLayoutMediator

/** The member's lottery bets in the live room, a tab each for all, waiting, won and lost ones. */
class UserOrderHisDialog : BaseBindingDialog<DialogUserOrderHisBinding>() {
    /**
     * Each pair holds the status code handed to the list fragment and the tab title's string
     * resource; the order of this list sets the tab order.
     */
    private val tabs = listOf("" to R.string.order_all, "0" to R.string.order_pending, "1" to R.string.order_won, "2" to R.string.order_lost)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_user_order_his, container, false).apply {
            // The height is fixed at two thirds of the display height, e.g. 1200 px on an 1800 px
            // screen, while the width fills the parent.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.displayMetrics.heightPixels * 2 / 3)
        }

    override fun initView() {
        binding.imgClose.setOnClickListener { dismiss() }
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabs.size
            override fun createFragment(position: Int) = OrderListFragment.newInstance("0", tabs[position].first)
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> tab.setText(tabs[position].second) }.attach()
    }

    override fun initData() {}
}
