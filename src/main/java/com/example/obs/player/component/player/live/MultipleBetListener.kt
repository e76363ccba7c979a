/*
 * Re-places the listed bets on the live game's current issue with each gold amount scaled by the
 * chosen multiple, then confirms with a toast and refreshes the open game dialog; any failure is
 * shown as a toast.
 */
package com.example.obs.player.component.player.live

import com.drake.net.utils.scopeNetLife
import com.example.obs.player.model.MultipleBetModel
import com.example.obs.player.model.showToast
import com.example.obs.player.ui.dialog.game.MultipleBetDialog
import com.example.obs.player.vm.GameCounterProvider
import com.example.obs.player.vm.game.addLiveGameOrder

/** Places the bets of a period without prize again, multiplied, on the room's game's open period. */
class MultipleBetListener(private val manager: LiveManager, private val list: ArrayList<MultipleBetModel>) : MultipleBetDialog.OnMultipleBetListener {
    override fun onMultipleBet(multiple: Int) {
        val game = GameCounterProvider.getLiveGame() ?: return
        manager.activity.scopeNetLife {
            // Example: gold 5 with multiple 3 is sent as 15, using BigDecimal so the product stays
            // exact.
            addLiveGameOrder(game.gameId, game.issue, list.map { it.betTypeContent to it.gold.toBigDecimal() * multiple.toBigDecimal() })
            manager.showToast(manager.languageString("game.bet.success"))
            manager.currentGameDialog?.refreshAmount()
        }.catch { it.message?.showToast() }
    }
}
