package com.example.obs.player.ui.activity.mine.order

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.example.obs.player.R
import com.example.obs.player.base.BasicFragment
import com.example.obs.player.databinding.FragmentOrderListBinding
import com.example.obs.player.model.GameOrderData

/** The member's orders on the platform of the argument `platformId`, of the `status` given ("" for all), page by page. */
class OrderListFragment : BasicFragment<FragmentOrderListBinding>(R.layout.fragment_order_list) {
    override fun initView() {
        binding.rv.divider {
            setDivider(1)
            setColor("#e8e8e8")
        }.setup {
            addType<GameOrderData.Record>(R.layout.item_game_order)
        }
    }

    override fun initData() {
        binding.page.setEmptyLayout(R.layout.layout_state_order_empty)
        binding.page.onRefresh {
            scopeNetLife {
                val result = Post<GameOrderData>("/plr/order/list") {
                    param("platformId", arguments?.getString("platformId"))
                    param("status", arguments?.getString("status"))
                    param("pageNum", index)
                    param("pageSize", 20)
                }.await()
                addData(result.records) { itemCount < result.total }
            }
        }.showLoading()
    }

    companion object {
        fun newInstance(platformId: String, status: String = "") =
            OrderListFragment().apply { arguments = bundleOf("platformId" to platformId, "status" to status) }

        /** Shows the orders of [platformId] in the screen's container. */
        fun show(activity: FragmentActivity, platformId: String) {
            if (activity.supportFragmentManager.findFragmentById(R.id.container) == null)
                activity.supportFragmentManager.commit { replace(R.id.container, newInstance(platformId)) }
        }
    }
}
