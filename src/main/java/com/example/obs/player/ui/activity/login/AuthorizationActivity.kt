package com.example.obs.player.ui.activity.login

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.obs.player.utils.languageString

/** The screen for visitors who must log in before they may look around. */
class AuthorizationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { languageString("lunch.authorize") })
    }
}
