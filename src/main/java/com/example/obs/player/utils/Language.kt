/*
 * Holds the runtime language list and text lookups through the language pack, where a key without
 * text comes back unchanged.
 */
package com.example.obs.player.utils

import android.widget.TextView
import com.drake.tooltip.toast

/** A language of /plr/languages/get.json. */
data class Language(val code: String = "en_US", val abbr: String = "en", val name: String = "") {
    companion object {
        var list: List<Language> = emptyList()
            private set

        fun set(languages: List<Language>) {
            list = languages
        }
    }
}

/** The text of [key] in the current language pack. */
fun languageString(key: String): String = ResourceUtils.getString(key)

/**
 * The JVM name keeps this extension from clashing with the top-level function, since both compile
 * to a static method taking one String.
 */
@JvmName("languageStringOf")
fun String.languageString(): String = languageString(this)

fun TextView.languageString(key: String) {
    text = ResourceUtils.getString(key)
}

fun toastLanguage(key: String) = toast(languageString(key))
