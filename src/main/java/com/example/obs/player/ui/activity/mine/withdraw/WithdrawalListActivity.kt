/*
 * Lists the withdrawal channels offered for the member's current currency. onCreate sets up a
 * linear RecyclerView whose rows show each channel's name, with taps on the item view handled by
 * ChannelClickListener. It then posts the currency code and puts the returned channels in as the
 * list's models. currencyBean and currencyCode are getters, so each read goes to
 * UserConfig.priceMethod afresh.
 */
package com.example.obs.player.ui.activity.mine.withdraw

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.example.obs.player.R
import com.example.obs.player.adapter.FixedItemLayout
import com.example.obs.player.component.data.safeJson
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.model.WithdrawalListModel
import com.example.obs.player.ui.widget.TitleBar
import com.example.obs.player.utils.languageString
import kotlin.reflect.typeOf

/** The withdrawal channels of the member's currency; a row checks the member's identity, then opens its form. */
class WithdrawalListActivity : AppCompatActivity() {
    val currencyBean get() = UserConfig.priceMethod
    val currencyCode get() = currencyBean.code

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawal_list)
        findViewById<TitleBar>(R.id.title)!!.setTitleText(languageString("common.withdraw"))
        val list = findViewById<RecyclerView>(R.id.rv)!!.linear()
        list.setup {
            // Only WithdrawChannel models have a layout registered, so the list is meant to hold
            // nothing else.
            typePool[typeOf<WithdrawalListModel.WithdrawChannel>()] = FixedItemLayout(R.layout.item_withdraw_channel)
            onBind { findView<TextView>(R.id.item).text = getModel<WithdrawalListModel.WithdrawChannel>().name }
            // The listener gets both the activity and the adapter setup, so the click handling can
            // start pages from this screen.
            onClick(R.id.item, block = ChannelClickListener(this@WithdrawalListActivity, this))
        }
        scopeNetLife {
            // The list stays empty until the post returns. Assigning models then replaces the
            // adapter's data with the response.
            list.models = Post<List<WithdrawalListModel.WithdrawChannel>>("/plr/grcen/withdraw-channel/v2/merchant/list") {
                safeJson("currency" to currencyCode)
            }.await()
        }
    }
}
