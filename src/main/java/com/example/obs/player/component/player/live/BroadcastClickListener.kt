/*
 * Reacts to a tap on an MQTT broadcast banner. It implements both View.OnClickListener and a
 * no-argument function, so a view click and a direct call run the same code. The broadcast's
 * jumpType picks the action: 1 loads the goods list and either opens the game's dialog or shows a
 * toast explaining why it can't; 2 switches to the broadcast's room by posting
 * ChangeLiveRoomEvent; any other value does nothing. UI state and helpers are read from
 * LiveManager through run.
 */
package com.example.obs.player.component.player.live

import android.view.View
import com.drake.net.utils.scopeNetLife
import com.example.obs.player.model.MqttBroadcastModel
import com.example.obs.player.model.event.ChangeLiveRoomEvent
import com.example.obs.player.utils.GoodsListProvider
import org.greenrobot.eventbus.EventBus

class BroadcastClickListener(
    private val model: MqttBroadcastModel,
    private val manager: LiveManager,
) : () -> Unit, View.OnClickListener {
    /**
     * The View argument is ignored, so every click takes the same path as invoke().
     */
    override fun onClick(v: View?) = invoke()

    override fun invoke() {
        manager.run {
            when (model.result.jumpType) {
                1 -> {
                    // The goods lookup runs in a coroutine scope tied to the activity's lifecycle.
                    activity.scopeNetLife {
                        val goods = GoodsListProvider.getGoodsList()
                        // This is null when no goods entry has the broadcast's gameId, and
                        // isNullOrBlank below then treats it as unsupported.
                        val goodsByGameId = goods.firstOrNull { it.gameId == model.result.gameId }

                        when {
                            // An interactive game on either side only opens in the room already
                            // running it. For example, if the room runs interactive game A and the
                            // broadcast names B, the ids differ and only a toast appears.
                            roomInfoNew?.isInteractiveGame() == true || goodsByGameId?.isInteractiveGame() == true -> {
                                if (goodsByGameId?.gameId != roomInfoNew?.gameId) {
                                    showToast(languageString("room.not.supported.game"))
                                } else {
                                    if (goodsByGameId?.area.isNullOrBlank()) {
                                        showToast(languageString("game.not.supported"))
                                        showSelectGameDialog()
                                    } else {
                                        showGameDialog(model.result.gameId)
                                    }
                                }
                            }

                            // This is the non-interactive case. A missing goods entry or a blank
                            // area both lead to the game-selection dialog.
                            goodsByGameId?.area.isNullOrBlank() -> {
                                showToast(languageString("game.not.supported"))
                                showSelectGameDialog()
                            }

                            else -> {
                                showGameDialog(model.result.gameId)
                            }
                        }
                    }
                }

                2 -> {
                    // Nothing happens if the broadcast points at the room already being watched.
                    if (mViewModel.anchorId != model.result.roomId) {
                        binding.animateBroadcast.stopAnimation(true)
                        binding.animateBroadcast.visibility = View.GONE
                        // Nothing is posted while intoRoomDataNew or its data is null. Inside
                        // apply, anchorId and anchorNickName come from the current room's data,
                        // not from the broadcast.
                        mViewModel.intoRoomDataNew.value?.let { it2 ->

                            it2.data?.apply {
                                EventBus.getDefault()
                                    .post(
                                        ChangeLiveRoomEvent(
                                            model.result.roomId,
                                            anchorId,
                                            anchorNickName
                                        )
                                    )
                            }
                        }
                    }
                }

                else -> Unit
            }
        }
    }
}
