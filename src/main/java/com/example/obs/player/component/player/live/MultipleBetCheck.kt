/*
 * Makes up to 15 passes, two seconds apart, until the game counter shows time left. It then asks
 * the server for multiple-bet orders on the given issue and, if any exist, shows a new
 * MultipleBetDialog. The manager holds that dialog, so an earlier one is dismissed before it is
 * replaced.
 */
package com.example.obs.player.component.player.live

import com.drake.net.Post
import com.example.obs.player.model.MultipleBetModel
import com.example.obs.player.ui.dialog.game.MultipleBetDialog
import com.example.obs.player.vm.GameCounterProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class MultipleBetCheck( private val gameId: String,private val noPrizeIssue: String,private val manager: LiveManager) {
    suspend fun CoroutineScope.run() {
        for (i in 0..<15) {
            // A null counter counts as 0, so this pass is skipped and the loop waits again.
            if ((GameCounterProvider.gameCounter.value?.time ?: 0L) > 0) {
                // If the dialog says not to show for this game and issue, checking stops for good
                // instead of retrying.
                if (!MultipleBetDialog.isShowMultipleBetDialog(gameId, noPrizeIssue)) {
                    return
                }
                try {
                    //是否有中倍投 没有则不做处理
                    val multipleBetList = Post<ArrayList<MultipleBetModel>>("/plr/order/getDouble") {
                        param("gameId", gameId)
                        param("issue", noPrizeIssue)
                    }.await()
                    if (multipleBetList.isNullOrEmpty()) {
                        return
                    }

                    manager.multipleBetDialog?.dismiss()
                    manager.multipleBetDialog =
                        MultipleBetDialog.getInstance(
                            manager.roomInfoNew?.anchorId,
                            manager.roomInfoNew?.liveId,
                            gameId,
                            noPrizeIssue,
                            manager.roomInfoNew?.gameIconUrl,
                            multipleBetList
                        )
                    manager.multipleBetDialog?.setMultipleBetListener(
                        MultipleBetListener(
                            manager,
                            multipleBetList
                        )
                    )
                    manager.multipleBetDialog?.show(
                        manager.activity.supportFragmentManager,
                        "MultipleBetDialog"
                    )
                    // Return after showing so later passes do not rebuild the dialog.
                    return
                } catch (_: Exception) {
                }
            }
            // A failed request lands here and is retried, so the check runs for at most about 30
            // seconds plus request time.
            delay(2000)
        }
    }
}
