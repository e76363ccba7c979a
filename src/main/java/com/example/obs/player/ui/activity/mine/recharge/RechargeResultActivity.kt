package com.example.obs.player.ui.activity.mine.recharge

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.obs.player.R
import com.example.obs.player.utils.languageString

/** What follows a paid recharge order: the order is placed and waits for the payment; the button closes it. */
class RechargeResultActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recharge_result)
        findViewById<TextView>(R.id.tvTitle)!!.languageString("common.recharge")
        findViewById<TextView>(R.id.btnFinish)!!.run {
            languageString("common.confirm")
            setOnClickListener { finish() }
        }
    }
}
