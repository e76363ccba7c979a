package com.example.obs.player.ui.activity.main

import androidx.databinding.BaseObservable

enum class SplashStep { CHECK, INIT, FINISH, FAILED }

/** The start-up's state, bound to the splash screen. */
class SplashModel : BaseObservable() {
    var step = SplashStep.CHECK
        set(value) {
            field = value
            notifyChange()
        }
}
