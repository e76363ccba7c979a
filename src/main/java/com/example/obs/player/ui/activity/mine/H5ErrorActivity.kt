package com.example.obs.player.ui.activity.mine

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.obs.player.R

/** Tells that a game page failed to load, with the page's error where one came ([KEY_ERROR_MESSAGE]). */
class H5ErrorActivity : AppCompatActivity(R.layout.activity_h5_error) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tvMessage)!!.text = intent.getStringExtra(KEY_ERROR_MESSAGE).orEmpty()
    }

    companion object {
        const val KEY_ERROR_MESSAGE = "errorMessage"
    }
}
