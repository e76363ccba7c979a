/*
 * Shows how much of the balance can be withdrawn without the audit fee, in the member's currency.
 * onCreate titles the page, then, in a coroutine tied to the activity's lifetime, posts for the
 * withdraw configuration and writes the converted amount into the tv view after currencySymbol.
 * Both extras must be in the launching intent before onCreate reads them.
 */
package com.example.obs.player.ui.activity.mine.withdraw

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.drake.serialize.intent.bundle
import com.example.obs.player.R
import com.example.obs.player.model.WithdrawConfigData
import com.example.obs.player.ui.widget.TitleBar
import com.example.obs.player.utils.CalculationMode
import com.example.obs.player.utils.divHundred
import com.example.obs.player.utils.formatMoney
import com.example.obs.player.utils.languageString
import java.math.BigDecimal

/** The audit of the member's balance: what goes out without the audit fee, in the member's currency ([currencyRate]). */
class AuditActivity : AppCompatActivity() {
    private val currencySymbol by bundle<String>()
    private val currencyRate by bundle<Double>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_audit)
        findViewById<TitleBar>(R.id.title)!!.setTitleText(languageString("withdraw.audit"))
        scopeNetLife {
            val config = Post<WithdrawConfigData>("/plr/grcen/withdraw-app/loadWithDrawConfig").await()
            // canOutMoneyStr is multiplied by the rate and the product then goes through
            // divHundred. For example, 5000 at a rate of 2.0 gives 10000 before that step.
            // BigDecimal's constructor throws on text that is not a number.
            val free = (BigDecimal(config.canOutMoneyStr) * currencyRate.toBigDecimal()).divHundred()
            findViewById<TextView>(R.id.tv)!!.text =
                languageString("withdraw.audit.free") + ": " + currencySymbol + free.formatMoney(CalculationMode.Normal)
        }
    }
}
