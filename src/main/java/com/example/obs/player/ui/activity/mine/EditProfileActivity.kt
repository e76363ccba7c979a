package com.example.obs.player.ui.activity.mine

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.obs.player.R
import com.example.obs.player.constant.UserConfig

/** The member's profile. */
class EditProfileActivity : AppCompatActivity(R.layout.activity_edit_profile) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tvNickname)!!.text = UserConfig.userData.nickname
    }
}
