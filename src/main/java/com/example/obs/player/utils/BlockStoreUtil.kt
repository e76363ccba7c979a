package com.example.obs.player.utils

import android.content.Context
import com.example.obs.player.base.App

/** Block Store: a token kept for this device across reinstalls (here in its own preferences file). */
object BlockStoreUtil {
    fun getUserToken(callback: (String) -> Unit) {
        callback(App.application.getSharedPreferences("block_store", Context.MODE_PRIVATE).getString("token", "").orEmpty())
    }
}
