package com.example.obs.player.ui.dialog.game

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import com.example.obs.player.model.MultipleBetModel
import com.example.obs.player.ui.dialog.base.BaseDialogFragment

/** After a period of [gameId] that drew no prize: offers its bets again, once or doubled; shown once a period. */
class MultipleBetDialog(
    private val gameId: String = "",
    private val issue: String = "",
    private val list: List<MultipleBetModel> = emptyList(),
) : BaseDialogFragment() {
    /** The member chose to bet again, each amount times [multiple]. */
    fun interface OnMultipleBetListener {
        fun onMultipleBet(multiple: Int)
    }

    private var listener: OnMultipleBetListener? = null

    fun setMultipleBetListener(listener: OnMultipleBetListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(String.format(getStringResource("game.double.title"), issue))
        .setMessage(list.joinToString("\n") { "${it.betTypeName}  ${it.gold}" })
        .setPositiveButton("×2") { _, _ -> listener?.onMultipleBet(2) }
        .setNeutralButton("×1") { _, _ -> listener?.onMultipleBet(1) }
        .setNegativeButton(getStringResource("common.cancel"), null)
        .create()

    companion object {
        private val shown = mutableSetOf<String>()

        /** Whether the offer for [gameId]'s period [issue] is still to be shown. */
        fun isShowMultipleBetDialog(gameId: String, issue: String) = "$gameId:$issue" !in shown

        fun getInstance(anchorId: String?, liveId: String?, gameId: String, issue: String, gameIconUrl: String?, list: ArrayList<MultipleBetModel>) =
            MultipleBetDialog(gameId, issue, list).also { shown += "$gameId:$issue" }
    }
}
