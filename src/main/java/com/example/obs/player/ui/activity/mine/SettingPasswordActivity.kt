package com.example.obs.player.ui.activity.mine

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.obs.player.R

/** Setting the transaction password (extra jumpType: what asked for it, 1 = bank binding). */
class SettingPasswordActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.set_tx_password) })
    }
}
