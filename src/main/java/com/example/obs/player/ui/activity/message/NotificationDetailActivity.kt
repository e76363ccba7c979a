package com.example.obs.player.ui.activity.message

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.obs.player.ui.activity.showTitle
import com.example.obs.player.model.HomeNewsBean

/** The notifications of one type (extra `type`, as HomeNewsBean.type): its title. */
class NotificationDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitle(HomeNewsBean(type = intent.getIntExtra("type", 0)).newsTitle)
    }
}
