/*
 * Forwards order-dialog callbacks to BeiJingSaiCheGameDialog. A successful order shows a toast and
 * stores the new balance, and clearing all orders resets the selections and redraws all three game
 * lists.
 */
package com.example.obs.player.ui.dialog.game

import com.drake.tooltip.toast
import com.example.obs.player.ui.fragment.game.GameOrderDialogFragment

/*---- 购彩回调 ----*/
class GameOrderListener(private val dialog: BeiJingSaiCheGameDialog) : GameOrderDialogFragment.OnGameOrderListener {

    override fun onAddOrderSuccess(msg: String?, balance: String) {
        if (dialog.context != null) {
            toast(msg)
        }
        // This runs even without a context, and viewModel must already be set.
        dialog.viewModel!!.updateMoney(balance)
    }

    override fun onClearAllOrder() {
        dialog.viewModel!!.clearAllProductSelectState()
        dialog.binding.gameOne.adapter!!.notifyDataSetChanged()
        dialog.binding.gameTwo.adapter!!.notifyDataSetChanged()
        dialog.binding.gameThree.adapter!!.notifyDataSetChanged()
    }
}
