package com.example.obs.player.ui.activity.mine.wallet

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.drake.serialize.intent.openActivity
import com.example.obs.player.R
import com.example.obs.player.adapter.FixedItemLayout
import com.example.obs.player.model.WithdrawModel
import com.example.obs.player.ui.widget.TitleBar
import com.example.obs.player.utils.languageString
import kotlin.reflect.typeOf

/** The member's digital wallets, the default one ticked; "add" binds another. */
open class DigitalWalletActivity : AppCompatActivity() {
    private lateinit var list: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_digital_wallet)
        findViewById<TitleBar>(R.id.title)!!.setTitleText(languageString("digital.wallet"))
        findViewById<TextView>(R.id.tvNext)!!.run {
            this.languageString("digital.wallet.add")
            setOnClickListener { openActivity<BindDigitalWalletActivity>() }
        }
        list = findViewById<RecyclerView>(R.id.rv)!!.linear()
        list.setup {
            typePool[typeOf<WithdrawModel.DigitalWalletData>()] = FixedItemLayout(R.layout.item_withdraw_channel)
            onBind {
                val wallet = getModel<WithdrawModel.DigitalWalletData>()
                findView<TextView>(R.id.item).text = wallet.address + if (wallet.defaulted) " ✓" else ""
                itemView.isEnabled = !wallet.blacklist
            }
            onClick(R.id.item) { onWalletClick(getModel()) }
        }
    }

    override fun onResume() {
        super.onResume()
        scopeNetLife {
            list.models = Post<List<WithdrawModel.DigitalWalletData>>("/plr/grcen/digital-wallet/app/wallet-list").await()
        }
    }

    protected open fun onWalletClick(wallet: WithdrawModel.DigitalWalletData) {}
}
