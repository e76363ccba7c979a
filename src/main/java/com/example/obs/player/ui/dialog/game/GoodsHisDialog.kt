/*
 * Lists a game's recent results. initData posts the gameId from gameId() and the liveId argument
 * to /plr/lottery/history. It picks a row layout named after the response's layout field, fills
 * the list and shows the empty text when there are no records. Subclasses only override gameId()
 * to fix the game.
 */
package com.example.obs.player.ui.dialog.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.drake.engine.base.BaseBindingDialog
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.example.obs.player.R
import com.example.obs.player.adapter.GoodsHisAdapter
import com.example.obs.player.adapter.RewardGameModel
import com.example.obs.player.component.data.dto.GoodsHisDto
import com.example.obs.player.databinding.DialogGoodsHisBinding

/**
 * The last periods of the game of the argument `gameId` (with the room's `liveId` for an interactive game), each
 * in the result row of the game.
 */
open class GoodsHisDialog : BaseBindingDialog<DialogGoodsHisBinding>() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_goods_his, container, false)

    override fun initView() {}

    /** The game whose periods show. */
    protected open fun gameId() = arguments?.getString("gameId")

    override fun initData() {
        scopeNetLife {
            val his = Post<GoodsHisDto>("/plr/lottery/history") {
                param("gameId", gameId())
                param("liveId", arguments?.getString("liveId"))
            }.await()
            // getIdentifier returns 0 when no layout has that name: layout "x" looks up
            // user_lottery_his_x, and a missing name falls back to the common item.
            val layout = resources.getIdentifier("user_lottery_his_${his.layout}", "layout", requireContext().packageName)
            binding.rv.adapter = GoodsHisAdapter(if (layout != 0) layout else R.layout.user_lottery_his_common_item).apply {
                // Each record becomes a RewardGameModel with isHasMore false.
                models = his.records.map { RewardGameModel(it, isHasMore = false) }
            }
            binding.tvEmpty.isVisible = his.records.isEmpty()
        }
    }

    companion object {
        /**
         * The subclass dialogs carry no arguments, so the liveId they send is null.
         */
        fun getDialogGoodsHis(gameId: String, liveId: String) =
            GoodsHisDialog().apply { arguments = bundleOf("gameId" to gameId, "liveId" to liveId) }
    }
}
