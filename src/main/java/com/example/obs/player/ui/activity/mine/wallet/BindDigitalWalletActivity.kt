package com.example.obs.player.ui.activity.mine.wallet

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.example.obs.player.R
import com.example.obs.player.ui.widget.TitleBar
import com.example.obs.player.utils.languageString

/** Binds a new digital wallet of the member's by its address. */
class BindDigitalWalletActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_digital_wallet)
        findViewById<TitleBar>(R.id.title)!!.setTitleText(languageString("digital.wallet.add"))
        val address = findViewById<EditText>(R.id.etAddress)!!.apply { hint = "digital.wallet.address".languageString() }
        findViewById<TextView>(R.id.tvNext)!!.run {
            this.languageString("common.submit")
            setOnClickListener {
                scopeDialog {
                    Post<String>("/plr/grcen/digital-wallet/app/add") { json("address" to address.text.toString().trim()) }.await()
                    finish()
                }
            }
        }
    }
}
