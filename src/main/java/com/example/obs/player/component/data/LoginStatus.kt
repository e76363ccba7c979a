package com.example.obs.player.component.data

/** A login-state change sent over Channel. */
sealed class LoginStatus {
    object StatusLogout : LoginStatus()
}
