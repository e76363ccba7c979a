package com.example.obs.player.utils

import java.security.MessageDigest

object MD5Util {
    /** The MD5 digest of [text] (UTF-8) as 32 lower-case hex digits. */
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
