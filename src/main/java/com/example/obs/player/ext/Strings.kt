package com.example.obs.player.ext

import androidx.annotation.StringRes
import com.example.obs.player.base.App

/** The app's string [id], formatted with [args]. */
fun getString(@StringRes id: Int, vararg args: Any?): String = App.application.getString(id, *args)
