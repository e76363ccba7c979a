package com.example.obs.player.ui.dialog.game

import com.example.obs.player.ui.activity.live.PlayerVideoSlideActivity

/** The results of the live room's own game, a cockfight. */
class CockfightingHisDialog : GoodsHisDialog() {
    override fun gameId() = (activity as? PlayerVideoSlideActivity)?.liveManager?.roomInfoNew?.gameId
}

/** The results of the live room's card and crash games, each of its own game. */
class BlackJackDialog : GoodsHisDialog() {
    override fun gameId() = "180204113800047"
}

class BaccaratDialog : GoodsHisDialog() {
    override fun gameId() = "180204113800048"
}

class DragonAndTigerFightDialog : GoodsHisDialog() {
    override fun gameId() = "180204113800049"
}

class CrashDialog : GoodsHisDialog() {
    override fun gameId() = "180204113800050"
}
