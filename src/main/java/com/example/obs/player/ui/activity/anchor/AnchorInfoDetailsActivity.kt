package com.example.obs.player.ui.activity.anchor

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.obs.player.R

/** An anchor's details: extras "anchorId" and "focusOn" (whether the member follows the anchor). */
class AnchorInfoDetailsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_anchor_info_details)
        findViewById<TextView>(R.id.tvAnchorId)!!.text = intent.getLongExtra("anchorId", 0).toString()
        findViewById<TextView>(R.id.tvFollow)!!.setText(
            if (intent.getBooleanExtra("focusOn", false)) R.string.follow_following else R.string.follow_follow
        )
    }
}
