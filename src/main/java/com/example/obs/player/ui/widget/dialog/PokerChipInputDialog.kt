/*
 * The dialog parses the typed amount and passes a positive one to the listener. Without a
 * listener, either button just closes it.
 */
package com.example.obs.player.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.example.obs.player.R
import com.example.obs.player.model.setMultiLocalMoneyFilter
import com.example.obs.player.utils.parseFormattedNumberToBigDecimal
import java.math.BigDecimal

/** Asks for a custom chip amount, in the member's number format; [onPokerChipListener] gets the answer. */
class PokerChipInputDialog @JvmOverloads constructor(context: Context, private val title: String = "") : Dialog(context) {
    @JvmField
    var onPokerChipListener: OnPokerChipListener? = null

    interface OnPokerChipListener {
        fun onCancel(dialog: Dialog)
        fun onYes(dialog: Dialog, pokerChip: BigDecimal)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_poker_chip_input)
        if (title.isNotEmpty()) findViewById<TextView>(R.id.title)!!.text = title
        val input = findViewById<EditText>(R.id.etAmount)!!
        input.setMultiLocalMoneyFilter()
        // With a listener, onCancel runs and the dialog stays open unless the listener dismisses
        // it. The elvis reaches dismiss() only when the listener is null.
        findViewById<TextView>(R.id.negative)!!.setOnClickListener { onPokerChipListener?.onCancel(this) ?: dismiss() }
        findViewById<TextView>(R.id.positive)!!.setOnClickListener {
            val amount = parseFormattedNumberToBigDecimal(input.text.toString())
            // An amount of zero or less does nothing, leaving the dialog open for another try.
            if (amount > BigDecimal.ZERO) onPokerChipListener?.onYes(this, amount) ?: dismiss()
        }
    }
}
