/*
 * Lists the chosen bets from the constructor values, each with its odds and stake, together with
 * the period line and the total. Confirm places all the bets in one addLiveGameOrder call. It then
 * tells the listener of the success, asks it to clear the selection and closes. Clear only asks
 * the listener to clear and closes. The host pushes the period text and the time through
 * notifyPeriods and notifyTime, and the closed flag set there blocks confirm once the period has
 * finished.
 */
package com.example.obs.player.ui.fragment.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drake.net.utils.scopeNetLife
import com.drake.spannable.replaceSpan
import com.example.obs.player.R
import com.example.obs.player.component.data.dto.PlayerGameBeiJingSaiCheDto.BetTypeGroupDTOList.BetTypes
import com.example.obs.player.ui.activity.game.PeriodsCountDownSpanner
import com.example.obs.player.ui.activity.game.PeriodsFinishSpanner
import com.example.obs.player.ui.dialog.base.BottomDialogFragment
import com.example.obs.player.vm.game.addLiveGameOrder
import java.math.BigDecimal

/**
 * The bets to place on [gameId]'s open period ([issue]), [gold] each: confirmed, they are placed and the listener gets the
 * balance left; cleared, the listener clears the selection. The period's countdown shows while it is open.
 */
class GameOrderDialogFragment(
    private val gameId: String = "",
    private val issue: () -> String = { "" },
    private val bets: List<BetTypes> = emptyList(),
    private val gold: BigDecimal = BigDecimal.ZERO,
) : BottomDialogFragment() {
    // Callbacks to the host; every call goes through a nullable reference, so an unset listener
    // just receives nothing.
    interface OnGameOrderListener {
        fun onAddOrderSuccess(msg: String?, balance: String)

        fun onClearAllOrder()
    }

    var onGameOrderListener: OnGameOrderListener? = null
    // Set only by notifyTime, to whether the last time shown was the finished one.
    private var closed = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_game_order, container, false)
        // issue is a function, so the period read here, and again at confirm, is the current one
        // rather than the one known at construction.
        view.findViewById<TextView>(R.id.tvPeriods)!!.text = String.format(getStringResource("game.bet.distance.format"), issue())
        view.findViewById<TextView>(R.id.tvOrders)!!.text = bets.joinToString("\n") { "${it.betTypeName}  ×${it.dynamicOdds}  ${gold.toPlainString()}" }
        // The total is the stake times the bet count; for example, three bets at 10 show 3 and 30.
        view.findViewById<TextView>(R.id.tvTotal)!!.text =
            String.format(getStringResource("game.bet.total"), bets.size, (gold * bets.size.toBigDecimal()).toPlainString())
        view.findViewById<TextView>(R.id.tvClear)!!.apply {
            text = getStringResource("game.bet.clear")
            setOnClickListener {
                onGameOrderListener?.onClearAllOrder()
                dismiss()
            }
        }
        view.findViewById<TextView>(R.id.tvConfirm)!!.apply {
            text = getStringResource("common.confirm")
            setOnClickListener { confirm() }
        }
        return view
    }

    private fun confirm() {
        // Once the period has closed, a toast shows and no order is sent.
        if (closed) return showToast(getStringResource("game.closed.closing"))
        scopeNetLife {
            // Each bet is sent as its content paired with the same stake, and the call's result is
            // the balance passed on to the listener.
            val balance = addLiveGameOrder(gameId, issue(), bets.map { it.betTypeContent to gold })
            onGameOrderListener?.onAddOrderSuccess(getStringResource("game.bet.success"), balance)
            // The selection is cleared only after the order went through; on failure only a toast
            // shows and the dialog stays open.
            onGameOrderListener?.onClearAllOrder()
            dismiss()
        }.catch { showToast(it.message.orEmpty()) }
    }

    fun notifyPeriods(text: String) {
        // Updates that arrive before the view exists or after it is gone are dropped and not
        // replayed.
        view?.findViewById<TextView>(R.id.tvPeriods)?.text = text
    }

    /** The time left (its digits stand out), or the period's close when [finished]. */
    fun notifyTime(text: String, finished: Boolean = false) {
        closed = finished
        // A finished text is spanned as a whole; otherwise only runs of digits and colons, such as
        // "00:45" in "Closes in 00:45", get the countdown span.
        view?.findViewById<TextView>(R.id.tvTime)?.text =
            if (finished) text.replaceSpan(Regex(".+")) { PeriodsFinishSpanner(it.value)(it) }
            else text.replaceSpan(Regex("[0-9:]+")) { PeriodsCountDownSpanner(it.value)(it) }
    }
}
