/*
 * Shows one ranking, chosen by the "type" argument, for a day, week or month period picked with
 * radio buttons. A checked button maps to period 1, 2 or 3 and reloads. initData checks the day
 * button, and that check triggers the first load. The whole result is bound to the layout, and the
 * list shows entries from the fourth on.
 */
package com.example.obs.player.ui.fragment.ranking

import android.widget.TextView
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.example.obs.player.R
import com.example.obs.player.base.BasicFragment
import com.example.obs.player.databinding.FragmentRankingBinding
import com.example.obs.player.model.RankingModel

/**
 * One ranking tab, its "type" argument: 0 star, 1 contributions, 2 rich, 3 gambler. The day, week or
 * month ranking (period 1, 2, 3) shows its top three above the list of the rest.
 */
class RankingFragment : BasicFragment<FragmentRankingBinding>(R.layout.fragment_ranking) {
    private val type get() = requireArguments().getInt("type")

    override fun initView() {
        binding.v = this
        binding.rv.linear().setup {
            addType<RankingModel>(R.layout.item_ranking)
            onBind {
                val model = getModel<RankingModel>()
                // The list skips the first three, so row 0 is rank 4.
                findView<TextView>(R.id.tvRank).text = (modelPosition + 4).toString()
                findView<TextView>(R.id.tvNickname).text = model.nickname
                findView<TextView>(R.id.tvAmount).text = model.amount
            }
        }
        binding.llScrollRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            load(
                when (checkedId) {
                    R.id.rbWeek -> 2
                    R.id.rbMoon -> 3
                    else -> 1
                }
            )
        }
    }

    override fun initData() {
        // Checking the button fires the change listener, which loads period 1, provided the button
        // was not already checked.
        binding.rbDay.isChecked = true
    }

    private fun load(period: Int) {
        scopeNetLife {
            val list = Get<List<RankingModel>>("/plr/grcen/ranking/list") {
                setQuery("type", type)
                setQuery("period", period)
            }.await()
            binding.m = list
            // With three entries or fewer, drop(3) leaves the list empty.
            binding.rv.models = list.drop(3)
        }
    }
}
