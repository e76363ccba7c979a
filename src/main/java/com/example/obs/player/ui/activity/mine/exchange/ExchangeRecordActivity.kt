package com.example.obs.player.ui.activity.mine.exchange

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.obs.player.ui.activity.showTitle
import com.example.obs.player.utils.languageString

/** The member's exchange records: its title. */
class ExchangeRecordActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitle(languageString("home.shortcut.exchange"))
    }
}
