package com.example.obs.player.ui.activity.mine.order

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.obs.player.ui.activity.showTitle
import com.example.obs.player.utils.languageString

/** The member's game records: its title. */
class GameReportActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitle(languageString("home.shortcut.report"))
    }
}
