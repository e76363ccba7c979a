package com.example.obs.player.ui.activity.mine.order

import android.content.Context
import android.content.Intent
import com.example.obs.player.R
import com.example.obs.player.base.BasicActivity
import com.example.obs.player.databinding.ActivityGameOrderBinding

/** The member's orders on the game platform of the extra `platformId`, page by page. */
class GameOrderActivity : BasicActivity<ActivityGameOrderBinding>(R.layout.activity_game_order) {
    override fun initView() {
        binding.toolbar.setTitleText(getString(R.string.game_orders))
    }

    override fun initData() {
        OrderListFragment.show(this, intent.getStringExtra("platformId").orEmpty())
    }

    companion object {
        fun start(context: Context, platformId: String) {
            context.startActivity(Intent(context, GameOrderActivity::class.java).putExtra("platformId", platformId))
        }
    }
}
