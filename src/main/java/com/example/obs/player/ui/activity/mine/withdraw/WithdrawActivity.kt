/*
 * Places a withdrawal order to a bank card over the channel passed in the intent, alongside the
 * currencyCode and currencySymbol extras. onCreate titles the page with the channel's name and
 * sets the hints of the card, amount and PIN fields. The next button's click posts the order
 * inside a dialog scope. Only after that post returns does it open WithdrawResultActivity and
 * close itself.
 */
package com.example.obs.player.ui.activity.mine.withdraw

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.drake.serialize.intent.bundle
import com.drake.serialize.intent.openActivity
import com.example.obs.player.R
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.model.WithdrawalListModel
import com.example.obs.player.ui.widget.TitleBar
import com.example.obs.player.utils.MD5Util
import com.example.obs.player.utils.languageString
import com.example.obs.player.utils.parseFormattedNumberToBigDecimal
import com.example.obs.player.utils.toServerValidString

/** A withdrawal to a bank card over the channel [configuration]: the card, the amount in the member's currency, the PIN. */
class WithdrawActivity : AppCompatActivity() {
    private val configuration by bundle<WithdrawalListModel.WithdrawChannel>()
    private val currencyCode by bundle<String>()
    private val currencySymbol by bundle<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw)
        findViewById<TitleBar>(R.id.title)!!.setTitleText(configuration.name)
        val card = findViewById<EditText>(R.id.etBankCard)!!.apply { hint = "withdraw.bank.card".languageString() }
        // The hint is the symbol, a space, then the channel's hint. A symbol of $ and a hint of
        // 100-5000 read as "$ 100-5000".
        val amount = findViewById<EditText>(R.id.etInputAmount)!!.apply { hint = "$currencySymbol ${configuration.hint}" }
        val pin = findViewById<EditText>(R.id.etPassword)!!.apply { hint = "withdraw.pin".languageString() }
        findViewById<TextView>(R.id.tvNext)!!.run {
            this.languageString("common.submit")
            setOnClickListener {
                scopeDialog {
                    // The PIN is sent through MD5Util.md5 with UserConfig.key appended to it. The
                    // amount text is parsed from its formatted form into a BigDecimal and sent as
                    // currency. withdrawType is always 0 on this page.
                    Post<String>("/plr/grcen/withdraw-app/v2/addWithdrawOrder") {
                        json(
                            "password" to MD5Util.md5(pin.text.toString() + UserConfig.key),
                            "withdrawType" to 0,
                            "withdrawChannelId" to configuration.id,
                            "bankCardNo" to card.text.toString(),
                            "currency" to parseFormattedNumberToBigDecimal(amount.text.toString()).toServerValidString(),
                            "currencyCode" to currencyCode,
                        )
                    }.await()
                    // Reached only when await returns without error. A failed order keeps this
                    // form open with the member's entries still in it.
                    openActivity<WithdrawResultActivity>()
                    finish()
                }
            }
        }
    }
}
