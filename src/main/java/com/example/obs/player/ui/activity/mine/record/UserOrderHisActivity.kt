package com.example.obs.player.ui.activity.mine.record

import com.example.obs.player.R
import com.example.obs.player.base.BasicActivity
import com.example.obs.player.databinding.ActivityGameOrderBinding
import com.example.obs.player.ui.activity.mine.order.OrderListFragment

/** The member's lottery bets (the app's own games, platform 0), page by page. */
class UserOrderHisActivity : BasicActivity<ActivityGameOrderBinding>(R.layout.activity_game_order) {
    override fun initView() {
        binding.toolbar.setTitleText(getString(R.string.lottery_orders))
    }

    override fun initData() {
        OrderListFragment.show(this, "0")
    }
}
