/*
 * Carries out each entry of the history/settings menu dialog for a live room. Each clickNN method
 * is a separate entry with its own action: it opens a result-history, bet-record, danmu or quality
 * dialog, opens the pricing screen, restores the cleared layout, reports a screen error, or
 * shares. Fragment dialogs are shown on LiveManager's fragmentManager. The share entry instead
 * uses the menu dialog's own childFragmentManager. Some entries dismiss the menu dialog first, and
 * some report a heartbeat event.
 */
package com.example.obs.player.component.player.live

import android.content.Intent
import com.drake.channel.sendTag
import com.drake.serialize.intent.putExtras
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.constant.showLoginTips
import com.example.obs.player.service.HeartBeatEventEnum
import com.example.obs.player.service.HeartBeatThread
import com.example.obs.player.ui.activity.mine.PricingMethodActivity
import com.example.obs.player.ui.dialog.game.BaccaratDialog
import com.example.obs.player.ui.dialog.game.BlackJackDialog
import com.example.obs.player.ui.dialog.game.CockfightingHisDialog
import com.example.obs.player.ui.dialog.game.CrashDialog
import com.example.obs.player.ui.dialog.game.DanMuSettingDialog
import com.example.obs.player.ui.dialog.game.DragonAndTigerFightDialog
import com.example.obs.player.ui.dialog.game.GoodsHisDialog
import com.example.obs.player.ui.dialog.game.HisSelectDialog
import com.example.obs.player.ui.dialog.game.UserOrderHisDialog
import com.example.obs.player.ui.fragment.mine.PromotionDialogFragment
import com.example.obs.player.ui.widget.qmui.helper.QMUIDisplayHelper

class LiveManagerHisSelectListener(
    private val dialog: HisSelectDialog,
    private val manager: LiveManager,
) : HisSelectDialog.OnListener {
    /**
     * Nothing opens while roomInfoNew is null, but the heartbeat event below is still reported.
     */
    override fun click01() {
        manager.roomInfoNew?.let {
            dialog.run {
                when {
                    it.isCockFighting() -> {
                        CockfightingHisDialog().show(manager.fragmentManager, "CockfightingHisDialog")
                    }

                    // Each of these fixed gameIds maps to its own dialog. They are checked after
                    // cockfighting, so a cockfighting room wins even if its id matches.
                    it.gameId == "180204113800047" -> {
                        BlackJackDialog().show(manager.fragmentManager, null)
                    }

                    it.gameId == "180204113800048" -> {
                        BaccaratDialog().show(manager.fragmentManager, null)
                    }

                    it.gameId == "180204113800049" -> {
                        DragonAndTigerFightDialog().show(manager.fragmentManager, null)
                    }

                    it.gameId == "180204113800050" -> {
                        CrashDialog().show(manager.fragmentManager, null)
                    }

                    else -> {
                        // The live id is passed only for interactive games. A null liveId, or any
                        // non-interactive game, sends an empty string.
                        GoodsHisDialog.getDialogGoodsHis(
                            it.gameId,
                            if (manager.roomInfoNew?.isInteractiveGame() == true) {
                                manager.roomInfoNew?.liveId ?: ""
                            } else {
                                ""
                            }
                        ).show(manager.fragmentManager, "GoodsHisDialog")
                    }
                }
            }
        }

        // This lives outside the let, so it is reported whether or not a dialog was shown.
        HeartBeatThread.reportEvent(HeartBeatEventEnum.LIVE_ROOM_OPEN_RESULT_HISTORY.index)
    }

    /**
     * The event is reported before the dialog opens.
     */
    override fun click02() {
        HeartBeatThread.reportEvent(HeartBeatEventEnum.LIVE_ROOM_OPEN_BET_RECORD.index)
        UserOrderHisDialog().show(manager.fragmentManager, UserOrderHisDialog::class.simpleName)
    }

    override fun click03() {
        // This Channel tag is sent before the pricing activity starts.
        sendTag("LIVE_ROOM_PORTRAIT_RESTORE_CHECK")

        dialog.apply {
            val params = arrayOf<Pair<String, Any?>>(
                "key_currency_code" to UserConfig.priceMethod.code,
                "isLiveCenter" to true
            )
            // Falls back to an empty intent when the dialog has no context
            val intent = context?.let { context ->
                Intent(context, PricingMethodActivity::class.java).apply {
                    // params is built just above with two entries, so this check always passes and
                    // both extras are attached.
                    if (params.isNotEmpty()) {
                        putExtras(*params)
                    }
                }
            } ?: Intent()
            // The activity is started from the menu dialog itself.
            startActivity(intent)
        }
    }

    override fun click04() {
        DanMuSettingDialog().show(manager.fragmentManager, "DanMuSettingDialog")
    }

    override fun click05() {
        // The quality dialog receives a MenuDismissAction built from this menu dialog.
        manager.showChangeQualityDialog(MenuDismissAction(dialog))
    }

    override fun click06() {
        // The menu is closed before the cleared layout is restored, with the screen width taken
        // from the dialog's activity.
        dialog.dismiss()

        manager.binding.sampleClearRootLayout.apply {
            cancelClear(QMUIDisplayHelper.getScreenWidth(dialog.activity))
        }
    }

    override fun click07() {
        dialog.dismiss()

        // The menu is closed first so the error dialog opens without it.
        manager.showLiveScreenErrorDialog()
    }

    override fun clickShare() {
        // Sharing runs only after the login check passes, and the promotion dialog is nested under
        // the menu dialog's child fragment manager.
        showLoginTips {
            dialog.run {
                PromotionDialogFragment().show(childFragmentManager, "PromotionDialogFragment")
            }
        }
    }
}
