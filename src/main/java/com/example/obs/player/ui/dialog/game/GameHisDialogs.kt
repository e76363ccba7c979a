package com.example.obs.player.ui.dialog.game

import androidx.core.os.bundleOf

/** The results of the live room's card and crash games, each of its own game. */
class BlackJackDialog : GoodsHisDialog() {
    init { arguments = bundleOf("gameId" to "180204113800047") }
}

class BaccaratDialog : GoodsHisDialog() {
    init { arguments = bundleOf("gameId" to "180204113800048") }
}

class DragonAndTigerFightDialog : GoodsHisDialog() {
    init { arguments = bundleOf("gameId" to "180204113800049") }
}

class CrashDialog : GoodsHisDialog() {
    init { arguments = bundleOf("gameId" to "180204113800050") }
}
