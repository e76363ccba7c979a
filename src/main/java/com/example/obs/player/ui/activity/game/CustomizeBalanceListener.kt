/*
 * Relays the outcome of a poker-chip input dialog to the game's web page by calling its JavaScript
 * setCustomizeBalance function, always dismissing the dialog first; cancelling calls it with no
 * argument.
 */
package com.example.obs.player.ui.activity.game

import android.app.Dialog
import com.example.obs.player.ui.widget.dialog.PokerChipInputDialog
import com.example.obs.player.utils.divHundred
import java.math.BigDecimal

class CustomizeBalanceListener(private val activity: InternalH5GameActivity) :
    PokerChipInputDialog.OnPokerChipListener {

    override fun onCancel(dialog: Dialog) {
        dialog.dismiss()
        activity.binding.webView.evaluateJavascript(
            "javascript:setCustomizeBalance()",
            null
        )
    }

    override fun onYes(dialog: Dialog, pokerChip: BigDecimal) {
        dialog.dismiss()
        val balanceValue = pokerChip.divHundred()
        // The amount is converted with divHundred and passed as a quoted plain string without
        // trailing zeros, so 12.50 becomes '12.5' and never exponent form like 1E+2.
        activity.binding.webView.evaluateJavascript(
            "javascript:setCustomizeBalance(\'${balanceValue.stripTrailingZeros().toPlainString()}\')",
            null
        )
    }
}
