package com.example.obs.player.ui.activity.mine.withdraw

import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.example.obs.player.model.WithdrawModel
import com.example.obs.player.ui.activity.mine.wallet.DigitalWalletActivity

/** Picks the wallet that withdrawals go to: the one tapped becomes the member's default (a blacklisted one can't). */
class ChooseDigitalWalletActivity : DigitalWalletActivity() {
    override fun onWalletClick(wallet: WithdrawModel.DigitalWalletData) {
        if (wallet.blacklist) return
        scopeDialog {
            Post<String>("/plr/grcen/digital-wallet/app/default") { json("id" to wallet.id) }.await()
            finish()
        }
    }
}
