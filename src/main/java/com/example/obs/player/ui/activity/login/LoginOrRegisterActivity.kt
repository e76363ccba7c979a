package com.example.obs.player.ui.activity.login

import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.example.obs.player.R
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.model.LoginData

/** Login with account and password. */
class LoginOrRegisterActivity : AppCompatActivity(R.layout.activity_login_or_register) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<android.view.View>(R.id.btnLogin)!!.setOnClickListener {
            scopeDialog {
                UserConfig.login(Post<LoginData>("/auth-service/oauth/token") {
                    param("grant_type", "password")
                    param("username", findViewById<EditText>(R.id.etAccount)!!.text.toString())
                    param("password", findViewById<EditText>(R.id.etPassword)!!.text.toString())
                }.await())
                finish()
            }
        }
    }
}
