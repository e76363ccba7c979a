package com.example.obs.player.ui.activity.main

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.example.obs.player.constant.AppConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The start-up advert screen: shown for splashScreenDTO.displaySeconds, then the main screen. */
class SplashAdvertActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val seconds = AppConfig.splashInfo.splashScreenDTO.displaySeconds
        setContentView(TextView(this).apply { text = "$seconds" })
        lifecycleScope.launch {
            delay(seconds * 1000L)
            startActivity(Intent(this@SplashAdvertActivity, MainActivity::class.java))
            finish()
        }
    }
}
