package com.example.obs.player.utils

import android.util.Base64

/** The com-id encoding of ids, addresses and tokens that pass through clipboard and config: URL-safe Base64 of UTF-8. */
object Security {
    private const val FLAGS = Base64.NO_WRAP or Base64.URL_SAFE

    @JvmStatic
    fun encryptComId(text: String): String = Base64.encodeToString(text.toByteArray(), FLAGS)

    @JvmStatic
    fun decryptComId(text: String): String = String(Base64.decode(text, FLAGS))
}
