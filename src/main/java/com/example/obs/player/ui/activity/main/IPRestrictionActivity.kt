package com.example.obs.player.ui.activity.main

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.obs.player.utils.languageString

/** The notice that the service is not open to this IP; while [isLocked], no guest token is asked for. */
class IPRestrictionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { languageString("app.ip.restricted") })
    }

    companion object {
        @Volatile
        var isLocked = false
    }
}
