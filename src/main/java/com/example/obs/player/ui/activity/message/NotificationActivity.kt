package com.example.obs.player.ui.activity.message

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.obs.player.ui.activity.showTitle
import com.example.obs.player.utils.languageString

/** The member's messages (the home's message icon opens it): its title. */
class NotificationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitle(languageString("system.messages"))
    }
}
