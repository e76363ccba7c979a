package com.example.obs.player.ui.activity.game

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.obs.player.R
import kotlin.properties.ReadOnlyProperty

/** The page of one of the app's own lottery games (extras `gameId`, `showType`, `gameName`). */
open class GameMainActivity : AppCompatActivity(R.layout.activity_game_main) {
    val gameId by ReadOnlyProperty(StringBundleGetter(null, ""))
    val showType by ReadOnlyProperty(IntBundleGetter(null, 0))
    val gameName by ReadOnlyProperty(StringBundleGetter(null, ""))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = gameName
        findViewById<TextView>(R.id.tvTitle)!!.text = gameName
    }
}

/** The lottery page of the one-minute game (gameId 180204113800041). */
class OMWGMainActivity : GameMainActivity()
