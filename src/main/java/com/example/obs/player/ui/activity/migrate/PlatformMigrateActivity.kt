package com.example.obs.player.ui.activity.migrate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.obs.player.R
import com.example.obs.player.model.MigrateData

/** The accounts of other platforms that the member can move here. */
class PlatformMigrateActivity : AppCompatActivity(R.layout.activity_platform_migrate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val data = intent.getSerializableExtra("data") as List<MigrateData>
        findViewById<TextView>(R.id.tvAccounts)!!.text = data.joinToString("\n") { "${it.platformName}  ${it.username}  ${it.balance}" }
    }

    companion object {
        fun launch(activity: Activity, data: List<MigrateData>) =
            activity.startActivity(Intent(activity, PlatformMigrateActivity::class.java).putExtra("data", ArrayList(data)))
    }
}
