/*
 * The first lookup loads the current language's texts from every pack file, and initialize can
 * reload them for another language.
 */
package com.example.obs.player.utils

import com.example.obs.player.base.App
import com.example.obs.player.constant.AppConfig
import java.io.File
import org.json.JSONObject

/**
 * The downloaded language pack: files of JSON objects `{ "<language abbr>": { "<key>": "<text>" } }`.
 * A key without text reads as itself.
 */
object ResourceUtils {
    val filePath: String get() = File(App.application.filesDir, "language").path
    val anmFilePath: String get() = File(App.application.filesDir, "win_anm").path
    private val strings = HashMap<String, String>()
    private var loaded = false

    fun exists() = File(filePath).list()?.isNotEmpty() == true

    fun delete() {
        File(filePath).deleteRecursively()
        strings.clear()
    }

    fun initialize(langAbbr: String) {
        strings.clear()
        // Files are read in listing order, so a later file's text overwrites an earlier one for
        // the same key. Files without the language are skipped.
        File(filePath).listFiles()?.forEach { file ->
            val texts = JSONObject(file.readText()).optJSONObject(langAbbr) ?: return@forEach
            texts.keys().forEach { strings[it] = texts.getString(it) }
        }
        loaded = true
    }

    @JvmStatic
    fun getString(key: String): String {
        // A failed load leaves loaded false, so the next lookup tries again; until then, keys come
        // back as themselves.
        if (!loaded) runCatching { initialize(AppConfig.currentLanguage.abbr) }
        return strings[key] ?: key
    }
}
