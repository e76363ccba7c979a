package com.example.obs.player.ui.activity.mine.order

import androidx.core.view.isVisible
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.example.obs.player.R
import com.example.obs.player.adapter.GameReportAdapter
import com.example.obs.player.base.BasicActivity
import com.example.obs.player.databinding.ActivityGameReportBinding
import com.example.obs.player.model.GameReportData

/** The member's game report: a row a platform (its bets, bet amount and payout); a row opens its orders. */
class GameReportActivity : BasicActivity<ActivityGameReportBinding>(R.layout.activity_game_report) {
    private val adapter = GameReportAdapter()

    override fun initView() {
        binding.toolbar.setTitleText(getString(R.string.game_report))
        binding.rv.adapter = adapter
    }

    override fun initData() {
        scopeNetLife {
            val report = Post<GameReportData>("/plr/order/report").await()
            adapter.setNewData(report.orderReportDTOList)
            binding.tvEmpty.isVisible = report.orderReportDTOList.isEmpty()
            binding.rv.isVisible = report.orderReportDTOList.isNotEmpty()
        }
    }
}
