package com.example.obs.player.ui.activity.login

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.drake.serialize.intent.withArguments
import com.example.obs.player.R
import com.example.obs.player.ui.fragment.login.LoginOrRegisterFragment
import com.example.obs.player.utils.languageString

/** The login page (item 0) and the register page (item 1); extra isSmsCodeLogin logs in by a verification code. */
class LoginOrRegisterActivity : AppCompatActivity(R.layout.activity_login_or_register) {
    private val tabs by lazy { listOf(findViewById<TextView>(R.id.tvTabLogin)!!, findViewById<TextView>(R.id.tvTabRegister)!!) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabs[0].languageString("common.login")
        tabs[1].languageString("common.register")
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { switchItem(index) } }
        switchItem(savedInstanceState?.getInt("item") ?: 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("item", tabs.indexOfFirst { !it.isEnabled })
    }

    fun switchItem(index: Int) {
        tabs.forEachIndexed { i, tab -> tab.isEnabled = i != index }
        val page = LoginOrRegisterFragment().withArguments(
            "isRegister" to (index == 1),
            "isSmsCodeLogin" to intent.getBooleanExtra("isSmsCodeLogin", false),
        )
        supportFragmentManager.beginTransaction().replace(R.id.flContainer, page).commitNow()
    }
}
