package com.example.obs.player.ui.activity.mine

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.example.obs.player.constant.AppConfig

/** The pricing methods that amounts show in, the one of extra key_currency_code checked (isLiveCenter: opened from a live room). */
class PricingMethodActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val methods = AppConfig.pricingMethodList
        setContentView(ListView(this).apply {
            choiceMode = ListView.CHOICE_MODE_SINGLE
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, methods.map { "${it.name} (${it.currencySymbol})" })
            setItemChecked(methods.indexOfFirst { it.code == intent.getStringExtra("key_currency_code") }, true)
        })
    }
}
